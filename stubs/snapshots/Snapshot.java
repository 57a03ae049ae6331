// Stand-in for a CameraX internal named in TaskRunnable's merged library cases; plain, members as called.
package snapshots;

public class Snapshot {
}
