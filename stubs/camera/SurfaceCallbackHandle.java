// Stand-in for CameraX's StreamSpec holder, named in CaptureSessionTask's merged library cases; plain, members as called.
package camera;

import android.util.Size;

public class SurfaceCallbackHandle {
    public Size resolution;
}
