// Stand-in for CameraX's CameraXExecutors.directExecutor (camera library, not served).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.util.concurrent.Executor;

public final class t5 {
    public static Executor a() {
        return Runnable::run;
    }
}
