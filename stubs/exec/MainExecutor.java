// Stand-in for Play Services' TaskExecutors.MAIN_THREAD executor (tasks library, not served): posts to the main looper.
package exec;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
