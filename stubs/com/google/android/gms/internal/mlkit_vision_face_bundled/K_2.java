// Stand-in for kotlin.io's Closeable.closeFinally (Kotlin stdlib under an invented name): hands on to it.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.io.Closeable;

public final class K_2 {
    public static void a(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
