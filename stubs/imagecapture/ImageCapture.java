// Stand-in for CameraX's ImageCapture, named in CameraTask's merged library cases; plain, members as called.
package imagecapture;

public class ImageCapture {
    public ConfigHolder configHolder;

    public static class ConfigHolder {
        public Object value;
    }
}
