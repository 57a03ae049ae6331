// Stand-in for Play Services' TaskCompletionSource with a cancellation token (tasks library, not served).
package tasks;

import callbacks.ShutterCallbackHolder;

public final class CompletionSource {
    public final LocationResult task = new LocationResult();

    /** Canceling the token cancels the task. */
    public CompletionSource(ShutterCallbackHolder token) {
        LocationResult canceled = (LocationResult) token.value;
        canceled.listeners.add(new ListenerEntry(Runnable::run, (Runnable) () -> task.finish(null, null, true)));
        canceled.flushIfComplete();
    }
}
