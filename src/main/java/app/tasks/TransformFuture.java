/*
 * Adapts one wrapped future to two roles, chosen by mode. As a ButtonAction, apply blocks on the
 * wrapped future and returns the first or second future from the Provider it yields. As a
 * FutureHandle, handle either attaches a completion listener that writes to the setter, or links
 * the future's outcome to the setter.
 */
package app.tasks;

import com.google.android.gms.internal.mlkit_vision_face_bundled.w5;

import executors.DirectExecutor;

import futures.FutureHandle;
import futures.FutureSetter;

import listenable.ListenableFuture;

import providers.Provider;

import java.util.concurrent.ExecutionException;

public final class TransformFuture implements FutureHandle, ButtonAction {
    public final int mode;
    public final ListenableFuture future;

    public TransformFuture(ListenableFuture listenableFuture, int mode) {
        this.mode = mode;
        this.future = listenableFuture;
    }

    @Override
    public ListenableFuture apply(Object obj) throws InterruptedException, ExecutionException {
        switch (this.mode) {
            // The argument is cast but ignored, so only the wrapped future's result decides the
            // output. get() blocks the calling thread until that future is done and throws
            // ExecutionException if it failed.
            case 2: {
                Provider provider = (Provider) obj;
                return ((Provider) this.future.get()).second();
            }
            default: {
                // The Void cast accepts only null, so any other argument throws
                // ClassCastException.
                Void ignored = (Void) obj;
                return ((Provider) this.future.get()).first();
            }
        }
    }

    @Override
    public Object handle(FutureSetter futureSetter) {
        switch (this.mode) {
            case 0: {
                CompletionListener listener = new CompletionListener(futureSetter, 0);
                DirectExecutor executor = w5.a();
                ListenableFuture listenableFuture = this.future;
                listenableFuture.addListener(listener, executor);
                return "transformVoidFuture [" + listenableFuture + "]";
            }
            default: {
                DirectExecutor executor = w5.a();
                ListenableFuture listenableFuture = this.future;
                // Passes false where TimeoutFuture passes true, matching the description string
                // returned below.
                FuturePropagator.propagate(false, listenableFuture, futureSetter, executor);
                return "nonCancellationPropagating[" + listenableFuture + "]";
            }
        }
    }
}
