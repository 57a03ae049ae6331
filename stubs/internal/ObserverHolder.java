// Stand-in for a CameraX LiveData observer holder, named in CameraTask's and CameraTaskRunnable's merged library cases; plain, members as called.
package internal;

import cameraimpl.StateValue;

public class ObserverHolder implements StateValue {
    public Object liveData;
}
