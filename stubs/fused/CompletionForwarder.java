// Stand-in for Play Services' continuation that forwards a location task to a TaskCompletionSource (not served).
package fused;

import tasks.CompletionSource;
import tasks.LocationResult;

public final class CompletionForwarder {
    public final CompletionSource source;

    public CompletionForwarder(CompletionSource source) {
        this.source = source;
    }

    public void then(LocationResult task) {
        source.task.finish(task.result, task.failure, task.canceled);
    }
}
