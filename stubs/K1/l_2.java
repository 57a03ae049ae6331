// Stand-in for kotlin.collections.EmptyList (Kotlin stdlib object under an invented name): hands on to the real one.
package K1;

import java.util.List;

public final class l_2 {
    public static final List G_3 = kotlin.collections.CollectionsKt.emptyList();
}
