package com.google.android.gms.internal.mlkit_vision_face_bundled;

import id.calsato.hdir.MainActivity;

/**
 * The page host allow-list check: true only for a host listed exactly in MainActivity.allowedHosts.
 */
public final class E_2 {
    public static boolean a(String host) {
        return host != null && MainActivity.allowedHosts.contains(host);
    }
}
