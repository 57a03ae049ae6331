// Stand-in for a CameraX camera executor, named in CaptureSessionTask's merged library cases; plain, members as called.
package executor;

public class TaskExecutor {
}
