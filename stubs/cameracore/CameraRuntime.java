// Stand-in for CameraX's CameraX instance and its camera repository (camera library, not served).
package cameracore;

import java.util.ArrayList;
import java.util.List;

public class CameraRuntime {
    public final Repository cameraRepository = new Repository();

    public static final class Repository {
        public List<String> getCameras() {
            List<String> cameras = new ArrayList<>();
            cameras.add("hdir.camera.frames");
            if (System.getProperty("hdir.camera.frames.back") != null) cameras.add("hdir.camera.frames.back");
            return cameras;
        }
    }
}
