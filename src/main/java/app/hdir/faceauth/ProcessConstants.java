/*
 * Exposes the constant ZERO; loading the class also calls Process.myUid and discards its result.
 */
package app.hdir.faceauth;

public abstract class ProcessConstants {
    public static final int ZERO;

    static {
        ZERO = 0;
        android.os.Process.myUid();
    }
}
