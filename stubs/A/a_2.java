// Stand-in for CameraX's AsyncFunction under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package A;

public interface a_2 {
    o1.a_2 apply(Object input);
}
