// Stand-in for CameraX's PreviewView.ScaleType (camera library, not served).
package camera;

public enum ScaleMode {
    FILL_CENTER
}
