// Stand-in for Play Services' CancellationTokenSource (tasks library, not served; newer name).
package timer;

public interface TimeoutTask {
    void cancel();
}
