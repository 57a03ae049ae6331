// Stand-in for CameraX's PreviewView.ImplementationMode (camera library, not served).
package camera;

public enum ImplementationMode {
    COMPATIBLE
}
