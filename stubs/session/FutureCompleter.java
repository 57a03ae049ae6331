// Stand-in for a CameraX internal named in TaskRunnable's merged library cases; plain, members as called.
package session;

import futures.FutureSetter;

public interface FutureCompleter {
    void complete(FutureSetter setter);
}
