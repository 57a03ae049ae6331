// Stand-in for Play Services' TaskExecutors (tasks library, not served): only the main-thread executor.
package tasks;

import exec.MainExecutor;

public final class MainThreadExecutors {
    public static final MainExecutor main = new MainExecutor();
}
