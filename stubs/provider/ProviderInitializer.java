// Stand-in for CameraX's CameraX instance (camera library, not served).
package provider;

import android.content.Context;

import cameracore.CameraRuntime;

public final class ProviderInitializer extends CameraRuntime {
    public ProviderInitializer(Context context) {
    }
}
