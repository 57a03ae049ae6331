// Stand-in for camera2's capture-callback executor wrapper under its R8 name, named in WebRequestTask's merged library cases; plain, members as called.
package o;

public class i_2 {
    public Object b;
}
