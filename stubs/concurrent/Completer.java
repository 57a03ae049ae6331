// Stand-in for CallbackToFutureAdapter.Completer, named in CaptureSessionTask's merged library cases; plain, members as called.
package concurrent;

public class Completer {
    public CompletionFuture cancellationFuture;
}
