// Stand-in for a CameraX FutureCallback lambda, named in CameraTask's merged library cases; plain, members as called.
package app.backend;

public class BackendFallback {
    public BackendFallback(Object futureSetter, int mode, Object target) {
    }
}
