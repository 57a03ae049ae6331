// Stand-in for CameraX's SessionConfig.OutputConfig under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package x;

public class e_2 {
    public Object a;
}
