// Stand-in for androidx.core's HandlerCompat as named in TaskRunnable's merged library cases; plain, hands on to the framework.
package handlers;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
