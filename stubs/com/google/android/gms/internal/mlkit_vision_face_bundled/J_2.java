// Stand-in for kotlin.io's InputStream.copyTo (Kotlin stdlib under an invented name): hands on to it.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.io.InputStream;
import java.io.OutputStream;

public final class J_2 {
    public static long a(InputStream in, OutputStream out) {
        return kotlin.io.ByteStreamsKt.copyTo(in, out, 8192);
    }
}
