// Stand-in for CameraX's Logger under an R8 bucket name, named in CaptureSessionTask's and WebRequestTask's merged library cases; plain, members as called.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class h5 {
    public static void a(String tag, String message) {
    }
}
