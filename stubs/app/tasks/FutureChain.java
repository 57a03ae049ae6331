// Stand-in for CameraX's FutureChain, named in CameraTask's merged library cases; plain, members as called.
package app.tasks;

public class FutureChain {
    public static FutureChain from(Object future) {
        return null;
    }

    public void addListener(Object listener, Object executor) {
    }
}
