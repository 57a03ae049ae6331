// Stand-in for AndroidX's ContextCompat (androidx.core, not linkable here) under an R8 bucket name: permission check and main executor.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;

import java.util.concurrent.Executor;

public final class S_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static Executor b(Context context) {
        return context.getMainExecutor();
    }
}
