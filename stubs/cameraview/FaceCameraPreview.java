// Stand-in for CameraX's PreviewView (camera library, not served): shows the frames the bound camera delivers.
package cameraview;

import android.content.Context;
import android.widget.ImageView;

public class FaceCameraPreview extends ImageView {
    public FaceCameraPreview(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public Object getSurfaceProvider() {
        return this;
    }

    // For TaskRunnable's library case 14 (plain, as called).
    public PreviewListeners previewListeners;

    public interface PreviewListeners {
        void onSurfaceRequest(cameracore.SurfaceRequest request);
    }
}
