// Stand-in for Kotlin's Throwable.addSuppressed (Kotlin stdlib under an invented name): hands on to it.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class F_2 {
    public static void a(Throwable exception, Throwable suppressed) {
        kotlin.ExceptionsKt.addSuppressed(exception, suppressed);
    }
}
