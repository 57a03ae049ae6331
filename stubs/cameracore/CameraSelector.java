// Stand-in for CameraX's CameraSelector (camera library, not served): the front camera shows the image files of the
// folder the system property hdir.camera.frames names (none when unset); the back camera exists only when
// hdir.camera.frames.back names its folder.
package cameracore;

import java.io.File;
import java.util.List;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector("hdir.camera.frames");
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector("hdir.camera.frames.back");
    public final String setting;

    private CameraSelector(String setting) {
        this.setting = setting;
    }

    /** The frames folder of the camera this selector picks; throws when the device has no such camera. */
    public File select(List<String> cameras) {
        if (!cameras.contains(setting)) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        return new File(System.getProperty(setting, ""));
    }
}
