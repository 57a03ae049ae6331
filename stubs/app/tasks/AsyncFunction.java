// Stand-in for CameraX's AsyncFunction, named in CameraTask's merged library cases; plain, members as called.
package app.tasks;

import listenable.FutureResult;

public interface AsyncFunction {
    FutureResult apply(Object input);
}
