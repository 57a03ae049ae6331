// Stand-in for Play Services' OnFailureListener (tasks library, not served; old name).
package l1;

public interface c {
    void e(Exception exception);
}
