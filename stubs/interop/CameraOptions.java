// Stand-in for camera2's Camera2ImplConfig, named in CaptureSessionTask's merged library cases; plain, members as called.
package interop;

import core.Option;

import options.OptionsWrapper;

public class CameraOptions extends OptionsWrapper {
    public static Object SESSION_OPTION;
    public static Option CAMERA_ID_OPTION;

    public CameraOptions(int mode, Object config) {
    }
}
