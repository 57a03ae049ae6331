// Stand-in for Kotlin stdlib's listOf(element): hands on to kotlin-stdlib.
package lists;

import java.util.List;

public final class SingletonLists {
    public static <T> List<T> of(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
