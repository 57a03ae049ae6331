// Stand-in for kotlin.jvm.internal.Intrinsics (Kotlin stdlib helper under an invented name): hands on to the real one.
package common;

public final class NullChecks {
    public static void checkParameter(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
    public static void checkValue(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }
}
