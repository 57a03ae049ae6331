// Stand-in for CameraX's handler scheduled executor as named in TimeoutFuture's and TaskRunnable's merged library cases; plain, members as called.
package executors;

import java.util.concurrent.ScheduledExecutorService;

public interface ScheduledExecutor extends ScheduledExecutorService {
}
