// Stand-in for kotlin.text.StringsKt (Kotlin stdlib helper under an invented name): hands on to the real one.
package text;

public final class TextUtils {
    public static String trimEnd(String text, char c) { return kotlin.text.StringsKt.trimEnd(text, new char[]{c}); }
}
