// Stand-in for a CameraX internal named in TaskRunnable's merged library cases; plain, members as called.
package cameraimpl;

import snapshots.Snapshot;

public interface ResultConsumer {
    void accept(Snapshot snapshot);
}
