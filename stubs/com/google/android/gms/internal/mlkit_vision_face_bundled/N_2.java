// Stand-in for CameraX's CallbackToFutureAdapter.getFuture under its R8 name, named in the merged library cases; plain, members as called.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import listenable.ListenableFuture;

public final class N_2 {
    public static ListenableFuture a(Object resolver) {
        return null;
    }
}
