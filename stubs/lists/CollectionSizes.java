// Stand-in for Kotlin stdlib's collectionSizeOrDefault (inlined by the compiler): hands on to kotlin-stdlib.
package lists;

public final class CollectionSizes {
    public static int sizeOrDefault(Iterable<?> iterable) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
