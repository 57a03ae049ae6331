// Stand-in for AndroidX emoji2's metadata load callback under its R8 name, named in CameraTaskRunnable's merged library cases; plain, members as called.
package androidx.emoji2.text;

public class i_2 {
    public i_2(Object loadCallback, Object executor) {
    }
}
