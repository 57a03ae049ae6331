// Stand-in for Play Services' OnFailureListener (tasks library, not served; newer name).
package m1;

public interface c {
    void b(Exception exception);
}
