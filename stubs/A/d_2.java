// Stand-in for CameraX view's PreviewView lambda under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package A;

public class d_2 {
    public Object H;
}
