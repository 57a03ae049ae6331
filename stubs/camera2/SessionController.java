// Stand-in for camera2's CaptureSession, named in CaptureSessionTask's merged library cases; plain, members as called.
package camera2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import compat.OutputWrapper;

public class SessionController {
    public Object lock;
    public int state;
    public Map configuredSurfaces;
    public List surfaces;
    public CombinedCallback stateCallback;
    public boolean sharingEnabled;
    public Map streamUseCases;
    public SessionOpener opener;
    public Object requestOptions;

    public static Map createSharedConfigs(Object groups, Map surfaces) {
        return null;
    }

    public static Object groupOutputConfigs(Object outputConfigs) {
        return null;
    }

    public static ArrayList toPlatformConfigs(ArrayList outputs) {
        return null;
    }

    public OutputWrapper createOutputConfig(Object output, Map surfaces, String cameraId) {
        return null;
    }
}
