// Stand-in for CameraX view's PreviewView, named in CaptureSessionTask's merged library cases; plain, members as called.
package preview;

import java.util.concurrent.atomic.AtomicReference;

public class CameraPreview {
    public AtomicReference activeObserver;
    public PreviewTransform transform;
    public PreviewImplementation implementation;
    public boolean transformSupported;

    public void updateTransform() {
    }
}
