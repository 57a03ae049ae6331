// Stand-in for CameraX's HandlerScheduledExecutorService task holder as named in DispatchRunnable's merged library case 15; plain, members as called.
package callbacks;

public class Scheduler {
    public Object task;
    public Object handler;
}
