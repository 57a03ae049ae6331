// Stand-in for a Play Services base internal named in DispatchRunnable's merged library cases; plain, members as called.
package channels;

public interface Channel {
}
