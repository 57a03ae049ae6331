// Stand-in for kotlin.collections.CollectionsKt (Kotlin stdlib helper under an invented name): hands on to the real one.
package K1;

import java.util.List;

public final class e_2 {
    public static List b(Object[] elements) { return kotlin.collections.CollectionsKt.listOf(elements); }
}
