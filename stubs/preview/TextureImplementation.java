// Stand-in for CameraX view's TextureViewImplementation, named in CaptureSessionTask's merged library cases; plain, members as called.
package preview;

public class TextureImplementation extends PreviewImplementation {
}
