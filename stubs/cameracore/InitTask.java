// Stand-in for CameraX's initInternal task, named in CameraTask's merged library cases; plain, members as called.
package cameracore;

public class InitTask implements Runnable {
    public InitTask(Object cameraCore, Object initContext, Object executor, int attempts, Object futureSetter, long startMillis) {
    }

    @Override
    public void run() {
    }
}
