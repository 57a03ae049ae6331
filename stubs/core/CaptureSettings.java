// Stand-in for CameraX's CaptureConfig, named in CaptureSessionTask's merged library cases; plain, members as called.
package core;

import java.util.List;

public class CaptureSettings {
    public static Object DEFAULT_SETTINGS;
    public FrozenOptions options;
    public List surfaces;
    public int templateType;
    public List callbacks;
    public boolean repeating;
    public Tags tags;

    public CaptureSettings(List surfaces, FrozenOptions options, int templateType, List callbacks, boolean repeating, Tags tags, Object cameraCaptureResult) {
    }
}
