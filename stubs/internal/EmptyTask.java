// Stand-in for a no-op CameraX runnable, named in CameraTask's merged library cases; plain, members as called.
package internal;

public class EmptyTask implements Runnable {
    public EmptyTask(int mode) {
    }

    @Override
    public void run() {
    }
}
