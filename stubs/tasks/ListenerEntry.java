// Stand-in for a Play Services task listener entry (tasks library, not served): a listener and the executor it runs on.
package tasks;

import fused.CompletionForwarder;

import java.util.concurrent.Executor;

import listeners.ListenerAdapter;

public final class ListenerEntry {
    public final Executor executor;
    public final Object listener;
    public final LocationResult next;

    public ListenerEntry(Executor executor, Object listener) {
        this(executor, listener, null);
    }

    /** A continuation: the listener runs on the finished task, then next completes. */
    public ListenerEntry(Executor executor, Object listener, LocationResult next) {
        this.executor = executor;
        this.listener = listener;
        this.next = next;
    }

    /** Success listeners hear only a success, failure listeners only a failure; a canceled task tells neither. */
    public void deliver(LocationResult task) {
        executor.execute(() -> {
            if (listener instanceof CompletionForwarder) {
                ((CompletionForwarder) listener).then(task);
                next.finish(null, null, false);
            } else if (listener instanceof ListenerAdapter) {
                if (task.g()) {
                    ((ListenerAdapter) listener).onSuccess(task.result);
                }
            } else if (listener instanceof m1.c) {
                if (!task.canceled && task.failure != null) {
                    ((m1.c) listener).b(task.failure);
                }
            } else if (listener instanceof FailureListener) {
                if (!task.canceled && task.failure != null) {
                    ((FailureListener) listener).onFailure(task.failure);
                }
            } else if (listener instanceof m1.b_2) {
                ((m1.b_2) listener).f(task);
            } else if (listener instanceof l1.b_2) {
                ((l1.b_2) listener).g(task);
            } else {
                ((Runnable) listener).run();
            }
        });
    }
}
