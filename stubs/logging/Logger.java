// Stand-in for a Play Services base internal named in DispatchRunnable's merged library cases; plain, members as called.
package logging;

public class Logger {
    public void log(String message) {
    }
}
