// Stand-in for a Play Services base internal named in DispatchRunnable's merged library cases; plain, members as called.
package dispatch;

public interface ChannelHandler {
    void dispatch(Object message);
}
