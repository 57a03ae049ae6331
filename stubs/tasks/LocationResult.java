// Stand-in for Play Services' Task implementation (tasks library, not served): one outcome (result, failure or cancel),
// told to the listeners on their executors once it is set.
package tasks;

import exec.MainExecutor;

import java.util.ArrayList;

import listeners.ListenerAdapter;

public final class LocationResult extends l1.k_2 implements m1.k_2 {
    public final ArrayList<ListenerEntry> listeners = new ArrayList<>();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception failure;

    /** Sets the outcome once (trySetResult / trySetException / trySetCanceled); later calls change nothing. */
    public void finish(Object result, Exception failure, boolean canceled) {
        if (complete) {
            return;
        }
        complete = true;
        this.result = result;
        this.failure = failure;
        this.canceled = canceled;
        flushIfComplete();
    }

    public void flushIfComplete() {
        if (!complete) {
            return;
        }
        ArrayList<ListenerEntry> entries = new ArrayList<>(listeners);
        listeners.clear();
        for (ListenerEntry entry : entries) {
            entry.deliver(this);
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void addSuccessListener(MainExecutor executor, ListenerAdapter listener) {
        listeners.add(new ListenerEntry(executor, listener));
        flushIfComplete();
    }

    @Override
    public boolean g() {
        return complete && !canceled && failure == null;
    }

    @Override
    public boolean f() {
        return g();
    }

    @Override
    public Object e() {
        return result;
    }

    @Override
    public Object d() {
        return result;
    }

    @Override
    public void a(m1.b_2 listener) {
        listeners.add(new ListenerEntry(MainThreadExecutors.main, listener));
        flushIfComplete();
    }

    @Override
    public void a(l1.b_2 listener) {
        listeners.add(new ListenerEntry(MainThreadExecutors.main, listener));
        flushIfComplete();
    }

    public void execute(m1.b_2 listener) {
        a(listener);
    }
}
