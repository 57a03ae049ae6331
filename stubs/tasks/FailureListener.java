// Stand-in for Play Services' OnFailureListener (tasks library, not served; newer name).
package tasks;

public interface FailureListener {
    void onFailure(Exception exception);
}
