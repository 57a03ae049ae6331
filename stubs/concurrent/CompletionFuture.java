// Stand-in for CallbackToFutureAdapter's cancellation future, named in CaptureSessionTask's merged library cases; plain, members as called.
package concurrent;

public class CompletionFuture {
    public void addListener(Object listener, Object executor) {
    }
}
