// Stand-in for kotlin.collections.CollectionsKt (Kotlin stdlib helper under an invented name): hands on to the real one.
package K1;

import java.util.List;

public final class d_2 {
    public static Object e(int index, List list) { return kotlin.collections.CollectionsKt.getOrNull(list, index); }

    // joinToString with its default-argument mask (bit 0 set: default separator ", ").
    public static String f(Iterable items, CharSequence separator, Object unused, int mask) {
        return kotlin.collections.CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, "", "", -1, "...", null);
    }

    public static List i(Iterable items, int n) { return kotlin.collections.CollectionsKt.take(items, n); }
}
