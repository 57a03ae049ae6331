// Stand-in for camera2's Camera2ImplConfig under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package n;

public class a_2 extends i.n_2 {
    public static Object I;
    public static x.c N;

    public a_2(int mode, Object config) {
    }
}
