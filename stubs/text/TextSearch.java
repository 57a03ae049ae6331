// Stand-in for Kotlin stdlib's CharSequence.indexOf(String, startIndex, ignoreCase): hands on to kotlin-stdlib.
package text;

public final class TextSearch {
    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase) {
        return kotlin.text.StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }
}
