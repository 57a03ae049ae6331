// Stand-in for Guava's ListenableFuture under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package o1;

public interface a_2 {
}
