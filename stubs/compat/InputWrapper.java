// Stand-in for camera2's InputConfigurationCompat, named in CaptureSessionTask's merged library cases; plain, members as called.
package compat;

import android.hardware.camera2.params.InputConfiguration;

public class InputWrapper {
    public static InputWrapper wrap(InputConfiguration inputConfiguration) {
        return null;
    }
}
