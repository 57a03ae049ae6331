// Stand-in for CameraX's PreviewView (camera library, not served): only the members the app calls.
package camera;

import android.content.Context;

import cameraview.FaceCameraPreview;

public class CameraPreview extends FaceCameraPreview {
    public CameraPreview(Context context) {
        super(context);
    }

    public void setScaleType(ScaleMode scaleMode) {
    }

    public void setImplementationMode(ImplementationMode mode) {
    }
}
