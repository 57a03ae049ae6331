// Stand-in for AndroidX emoji2's FontRequestEmojiCompatConfig under its R8 name, named in CameraTaskRunnable's merged library cases; plain, members as called.
package androidx.emoji2.text;

public class o_2 {
    public n_2 a;
}
