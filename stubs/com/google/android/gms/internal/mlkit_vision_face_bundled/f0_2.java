// Stand-in for AndroidX emoji2's DefaultEmojiCompatConfig.create under an R8 bucket name, named in CameraTaskRunnable's merged library cases; plain, members as called.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;

public final class f0_2 {
    public static androidx.emoji2.text.o_2 a(Context context) {
        return null;
    }
}
