// Stand-in for kotlin.jvm.internal.Intrinsics (Kotlin stdlib helper under an invented name): hands on to the real one.
package S1;

public final class Intrinsics {
    public static boolean areEqual(Object x, Object y) { return kotlin.jvm.internal.Intrinsics.areEqual(x, y); }
}
