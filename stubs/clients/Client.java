// Stand-in for a Play Services base internal named in DispatchRunnable's merged library cases; plain, members as called.
package clients;

import logging.Logger;

public class Client {
    public Logger logger;

    public void connect() {
    }
}
