// Stand-in for a Kotlin ranges helper (coerceIn under an R8 bucket name): clamps a value to [0, max].
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class W_2 {
    public static int a(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
