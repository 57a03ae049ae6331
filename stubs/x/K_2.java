// Stand-in for CameraX's Config under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package x;

public interface K_2 {
    Object d(c option, Object fallback);
}
