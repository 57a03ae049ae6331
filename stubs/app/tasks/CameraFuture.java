// Stand-in for CameraX's ListenableFuture of the camera provider (library type, not served): set once, listeners run on their executor.
package app.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class CameraFuture implements ClockOffset {
    private Object value;
    private boolean done;
    private final List<Object[]> listeners = new ArrayList<>();

    public void set(Object value) {
        List<Object[]> pending;
        synchronized (this) {
            this.value = value;
            done = true;
            notifyAll();
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] l : pending) ((Executor) l[1]).execute((Runnable) l[0]);
    }

    @Override
    public synchronized Object get() throws Exception {
        while (!done) wait();
        return value;
    }

    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }
}
