// Stand-in for AndroidX emoji2's DefaultEmojiCompatConfig loader, named in CameraTaskRunnable's merged library cases; plain, members as called.
package emoji;

import android.content.Context;

public class EmojiLoader {
    public Context context;
}
