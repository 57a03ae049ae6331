// Stand-in for Play Services' OnCompleteListener (tasks library, not served).
package tasks;

public interface CompleteListener {
    void onComplete(PendingTask task);
}
