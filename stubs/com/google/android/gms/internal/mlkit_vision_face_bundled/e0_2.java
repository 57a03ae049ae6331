// Stand-in for CameraX's ProcessCameraProvider.getInstance (camera library, not served): the shared provider, ready at once.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;

import androidx.camera.lifecycle.c;

import app.tasks.CameraFuture;

import provider.ProviderInitializer;

public final class e0_2 {
    public static CameraFuture a(Context context) {
        synchronized (c.g.a) {
            if (c.g.d == null) c.g.d = new ProviderInitializer(context);
        }
        CameraFuture future = new CameraFuture();
        future.set(c.g);
        return future;
    }
}
