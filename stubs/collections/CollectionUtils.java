// Stand-in for kotlin.collections.CollectionsKt (Kotlin stdlib helper under an invented name): hands on to the real one.
package collections;

import java.util.List;

public final class CollectionUtils {
    // joinToString with its default-argument mask (bit 0 set: default separator ", ").
    public static String joinToString(Iterable items, CharSequence separator, Object unused, int mask) {
        return kotlin.collections.CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, "", "", -1, "...", null);
    }

    public static List take(Iterable items, int n) { return kotlin.collections.CollectionsKt.take(items, n); }
}
