// Stand-in for a Play Services base internal named in DispatchRunnable's merged library cases; plain, members as called.
package connection;

import channels.Channel;

public class Session {
    public Channel channel;
}
