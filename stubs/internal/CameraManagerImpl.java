// Stand-in for camera2's CameraManagerCompat impl, named in CameraTaskRunnable's merged library cases; plain, members as called.
package internal;

import preview.CameraStateRegistry;

public class CameraManagerImpl {
    public CameraStateRegistry stateRegistry;
}
