// Stand-in for Guava's ListenableFuture, named in CaptureSessionTask's merged library cases; plain, members as called.
package async;

public interface PendingResult {
}
