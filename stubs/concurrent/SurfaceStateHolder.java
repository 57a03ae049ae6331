// Stand-in for a CameraX surface-list future, named in CaptureSessionTask's merged library cases; plain, members as called.
package concurrent;

public class SurfaceStateHolder {
    public void addListener(Object listener, Object executor) {
    }
}
