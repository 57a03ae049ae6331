// Stand-in for Guava's ListenableFuture as TaskRunnable names it (library type, not served): only the member the app calls.
package app.tasks;

public interface ClockOffset {
    Object get() throws Exception;
}
