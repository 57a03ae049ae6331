// Stand-in for a library reference-clearing runnable named in DispatchRunnable's merged library cases; plain, members as called.
package app.tasks;

public final class RefreshRunnable {
    public Object target;
    public Object listener;
}
