// Stand-in for CameraX's CameraInternal, named in CaptureSessionTask's merged library cases; plain, members as called.
package core;

public class CameraHandle {
    public Info info() {
        return null;
    }

    public StateSource stateSource() {
        return null;
    }

    public static class Info {
        public int lensFacing() {
            return 0;
        }
    }

    public static class StateSource {
        public void removeObserver(Object observer) {
        }
    }
}
