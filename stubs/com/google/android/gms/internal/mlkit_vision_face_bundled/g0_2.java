// Stand-in for AndroidX emoji2's MetadataRepoLoaderCallback under an R8 bucket name, named in CameraTaskRunnable's merged library cases; plain, members as called.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public class g0_2 {
    public void a(Throwable error) {
    }
}
