// Stand-in for kotlin.collections.CollectionsKt (Kotlin stdlib helper under an invented name): hands on to the real one.
package K1;

public final class f {
    public static int c(Iterable items) { return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10); }
}
