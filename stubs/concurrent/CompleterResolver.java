// Stand-in for CallbackToFutureAdapter.Resolver, named in CaptureSessionTask's merged library cases; plain, members as called.
package concurrent;

public interface CompleterResolver {
    Object attachCompleter(Completer completer);
}
