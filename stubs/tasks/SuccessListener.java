// Stand-in for Play Services' OnSuccessListener (tasks library, not served).
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
