// Stand-in for CameraX view's PreviewView.StreamState, named in CaptureSessionTask's merged library cases; plain, members as called.
package preview;

public enum StreamState {
    IDLE
}
