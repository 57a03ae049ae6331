// Stand-in for CameraX's direct executor, named in CameraTask's merged library cases; plain, members as called.
package executors;

public class InlineExecutor {
}
