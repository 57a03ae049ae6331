// Stand-in for androidx.core's ResourcesCompat.FontCallback as named in TaskRunnable's merged library cases; plain, members as called.
package widgets;

import android.graphics.Typeface;

public class TypefaceCallback {
    public void onTypefaceLoaded(Typeface typeface) {
    }
}
