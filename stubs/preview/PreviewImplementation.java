// Stand-in for CameraX view's PreviewViewImplementation, named in CaptureSessionTask's merged library cases; plain, members as called.
package preview;

public class PreviewImplementation {
}
