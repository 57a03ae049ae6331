// Stand-in for CameraX's main-thread scheduled executor, named in CameraTask's merged library cases; plain, members as called.
package executors;

public interface MainExecutor extends ScheduledExecutor {
}
