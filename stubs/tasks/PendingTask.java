// Stand-in for Play Services' Task (tasks library, not served): a finished task whose listeners run on the main thread.
package tasks;

import android.os.Handler;
import android.os.Looper;

public final class PendingTask {
    private final Object result;
    private final Exception exception;

    private PendingTask(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static PendingTask forResult(Object result) {
        return new PendingTask(result, null);
    }

    public static PendingTask forException(Exception exception) {
        return new PendingTask(null, exception);
    }

    public PendingTask addOnSuccessListener(SuccessListener listener) {
        if (exception == null) new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }

    public PendingTask addOnCompleteListener(CompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
