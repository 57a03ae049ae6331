// Stand-in for AndroidX emoji2's FontRequestMetadataLoader under its R8 name, named in CameraTaskRunnable's merged library cases; plain, members as called.
package androidx.emoji2.text;

public class n_2 {
    public Object d;
    public Object f;

    public void a(Object callback) {
    }
}
