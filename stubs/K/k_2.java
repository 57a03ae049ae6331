// Stand-in for CameraX view's PreviewView under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package K;

import java.util.concurrent.atomic.AtomicReference;

public class k_2 {
    public e_2 J;
    public l_2 H;
    public boolean K_3;
    public AtomicReference M_3;

    public void a() {
    }
}
