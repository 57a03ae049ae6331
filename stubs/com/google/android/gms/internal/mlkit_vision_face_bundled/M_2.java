// Stand-in for AndroidX's CallbackToFutureAdapter.getFuture (concurrent library, not served): the resolver completes the future.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import app.tasks.CameraFuture;

import location.ProviderSetup;

public final class M_2 {
    public static CameraFuture a(ProviderSetup resolver) {
        CameraFuture future = new CameraFuture();
        resolver.attachCompleter(future);
        return future;
    }
}
