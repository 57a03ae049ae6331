// Stand-in for a Play Services base internal named in DispatchRunnable's merged library cases; plain, members as called.
package clients;

import android.os.Handler;

public class ConnectionManager {
    public Handler handler;
}
