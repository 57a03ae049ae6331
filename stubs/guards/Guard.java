// Stand-in for a library guard (executor wrapper) named in TaskRunnable's merged library cases; plain, members as called.
package guards;

public class Guard {
    public void release() {
    }
}
