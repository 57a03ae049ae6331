// Stand-in for camera2-interop's Camera2CameraControl under its R8 name, named in MainThreadTask's merged library default case; plain, members as called.
package u;

import java.util.concurrent.Executor;

public class c {
    public boolean a;
    public boolean b;
    public o.l_2 c;
    public Executor d;
    public P.i_2 g;
}
