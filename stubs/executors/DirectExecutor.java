// Stand-in for CameraX's direct executor as named in TimeoutFuture's merged library cases; plain, members as called.
package executors;

import java.util.concurrent.Executor;

public interface DirectExecutor extends Executor {
}
