// Stand-in for a CameraX image stream callback, named in CameraTaskRunnable's merged library cases; plain, members as called.
package app.tasks;

public interface ResultListener {
}
