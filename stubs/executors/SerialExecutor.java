// Stand-in for CameraX's SequentialExecutor as named in DispatchRunnable's merged library cases; plain, members as called.
package executors;

import java.util.Queue;

public class SerialExecutor {
    public Queue queue;
    public int state;
    public long runCount;
}
