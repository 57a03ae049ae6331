// Stand-in for CameraX's SessionConfig, named in CaptureSessionTask's merged library cases; plain, members as called.
package core;

import android.hardware.camera2.params.InputConfiguration;

import java.util.List;

public class SessionSettings {
    public List stateCallbacks;
    public CaptureSettings captureSettings;
    public Object outputConfigs;
    public InputConfiguration inputConfiguration;
}
