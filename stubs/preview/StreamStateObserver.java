// Stand-in for CameraX view's PreviewStreamStateObserver, named in CaptureSessionTask's merged library cases; plain, members as called.
package preview;

import java.util.concurrent.Future;

public class StreamStateObserver {
    public Future pendingFuture;

    public void updateState(StreamState state) {
    }
}
