// Stand-in for CameraX's Logger under its R8 name, named in the merged library cases; plain, members as called.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class o5 {
    public static void c(String tag, String message, Throwable error) {
    }

    public static void a(String tag, String message) {
    }
}
