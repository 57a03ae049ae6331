// Stand-in for camera2's InputConfigurationCompat under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package q;

import android.hardware.camera2.params.InputConfiguration;

public class g_2 {
    public static g_2 a(InputConfiguration inputConfiguration) {
        return null;
    }
}
