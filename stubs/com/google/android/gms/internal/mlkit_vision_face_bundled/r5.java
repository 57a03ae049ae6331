// Stand-in for CameraX's trace-section name helper (camera library, not served): the name as given.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class r5 {
    public static String d(String name) {
        return name;
    }
}
