// Stand-in for a Play Services base internal named in DispatchRunnable's merged library cases; plain, members as called.
package status;

public final class Task implements Runnable {
    public Task(int mode) {
    }

    @Override
    public void run() {
    }
}
