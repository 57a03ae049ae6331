// Stand-in for CameraX's AsyncFunction, named in CaptureSessionTask's merged library cases; plain, members as called.
package futures;

import async.PendingResult;

public interface AsyncTransform {
    PendingResult apply(Object input);
}
