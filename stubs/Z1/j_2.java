// Stand-in for kotlin.text.StringsKt (Kotlin stdlib helper under an invented name): hands on to the real one.
package Z1;

import java.util.List;

public final class j_2 {
    public static boolean a(CharSequence text, CharSequence other) { return kotlin.text.StringsKt.contains(text, other, false); }
    public static boolean e(CharSequence text) { return kotlin.text.StringsKt.isBlank(text); }
    public static List h(CharSequence text, String delimiter) { return kotlin.text.StringsKt.split(text, new String[]{delimiter}, false, 0); }
    public static boolean j(String text, String prefix) { return kotlin.text.StringsKt.startsWith(text, prefix, false); }
    public static CharSequence m(CharSequence text) { return kotlin.text.StringsKt.trim(text); }
}
