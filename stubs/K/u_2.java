// Stand-in for CameraX view's TextureViewImplementation under its R8 name, named in CameraSessionHelper's and WebRequestTask's merged library cases; plain, members as called.
package K;

import app.hdir.faceauth.CaptureSessionTask;

public class u_2 extends l_2 {
    public CaptureSessionTask l;
    public P.l_2 g;
    public v.j0_2 h;
}
