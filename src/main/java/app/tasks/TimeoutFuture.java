/*
 * Wires a timeout onto a future. handle links the wrapped future's outcome to the given setter. If
 * the future is still pending, it schedules a task on the scheduler after delayMillis and attaches
 * a FutureCanceller that holds that scheduled task as a completion listener. Mode 0 schedules a
 * Holder against the plain future. Any other mode treats the future as a DelegatingFuture and
 * watches its delegate state. It then schedules a TaskRunnable that, when it fires, sets the
 * setter to null and cancels the DelegatingFuture.
 */
package app.tasks;

import com.google.android.gms.internal.mlkit_vision_face_bundled.w5;

import executors.DirectExecutor;
import executors.ScheduledExecutor;

import futures.DelegatingFuture;
import futures.FutureHandle;
import futures.FutureSetter;
import futures.FutureState;

import listenable.ListenableFuture;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimeoutFuture implements FutureHandle {
    public final int mode;
    public final ListenableFuture future;
    public final ScheduledExecutor scheduler;
    public final long delayMillis;

    public TimeoutFuture(ListenableFuture future, ScheduledExecutor scheduler, long delayMillis, int mode) {
        this.mode = mode;
        this.future = future;
        this.scheduler = scheduler;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object handle(FutureSetter futureSetter) {
        // The mode is fixed at construction and only 0 is distinct: every other value takes the
        // DelegatingFuture path.
        switch (this.mode) {
            case 0: {
                DirectExecutor executor = w5.a();
                ListenableFuture listenableFuture = this.future;
                FuturePropagator.propagate(true, listenableFuture, futureSetter, executor);
                // This is checked after propagation, so a future that has already finished never
                // gets a timer.
                if (!listenableFuture.isDone()) {
                    Holder holder = new Holder(futureSetter, listenableFuture, this.delayMillis);
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    ScheduledFuture<?> schedule = scheduler.schedule(holder, delayMillis, timeUnit);
                    listenableFuture.addListener(new FutureCanceller(schedule, 0), w5.a());
                }
                return "TimeoutFuture[" + listenableFuture + "]";
            }
            default: {
                // The cast throws ClassCastException if a mode other than 0 is paired with a
                // future that is not a DelegatingFuture.
                DelegatingFuture delegatingFuture = (DelegatingFuture) this.future;
                FuturePropagator.propagate(true, delegatingFuture, futureSetter, w5.a());
                FutureState futureState = delegatingFuture.delegate;
                if (!futureState.isDone()) {
                    TaskRunnable runnable = new TaskRunnable(futureSetter, 0, delegatingFuture);
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    ScheduledFuture<?> schedule = scheduler.schedule(runnable, delayMillis, timeUnit);
                    futureState.addListener(new FutureCanceller(schedule, 1), w5.a());
                }
                return "TimeoutFuture[" + delegatingFuture + "]";
            }
        }
    }
}
