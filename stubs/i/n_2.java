// Stand-in for CameraX's ReadableConfig wrapper under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package i;

public class n_2 {
    public Object H;
}
