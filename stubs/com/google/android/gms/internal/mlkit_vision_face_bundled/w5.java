// Stand-in for a CameraX executors helper (direct executor) under its R8 name, named in the merged library cases; plain, members as called.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class w5 {
    public static <T> T a() {
        return null;
    }

    public static executors.MainExecutor d() {
        return null;
    }
}
