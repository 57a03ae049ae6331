// Stand-in for CameraX's getInstance lambda { cameraX -> setCameraX(cameraX); sAppInstance } (camera library, not served).
package callbacks;

import android.content.Context;

import androidx.camera.lifecycle.c;

import cameracore.CameraRuntime;

public final class SuccessHandler {
    public SuccessHandler(int mode, Context context) {
    }

    public Object invoke(Object cameraX) {
        c.g.d = (CameraRuntime) cameraX;
        return c.g;
    }
}
