// Stand-in for a CameraX view PreviewView lambda, named in CaptureSessionTask's merged library cases; plain, members as called.
package futures;

public class PreviewCallback {
    public Object previewView;
}
