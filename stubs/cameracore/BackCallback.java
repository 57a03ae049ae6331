// Stand-in for CameraX's ImageAnalysisAbstractAnalyzer (camera library, not served).
package cameracore;

import java.util.concurrent.Executor;

public final class BackCallback {
    public final Object lock = new Object();
    public Analyzer callback;
    public Executor callbackExecutor;
}
