// Stand-in for CameraX's GLUtils as named in TaskRunnable's merged library cases; plain, members as called.
package gl;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GlUtils {
    public static void setFlag(AtomicBoolean flag, boolean expected) {
    }

    public static void checkError(Thread glThread) {
    }
}
