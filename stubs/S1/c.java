// Stand-in for kotlin.jvm.internal.Intrinsics (Kotlin stdlib helper under an invented name): hands on to the real one.
package S1;

public class c {
    public static boolean a(Object x, Object y) { return kotlin.jvm.internal.Intrinsics.areEqual(x, y); }
    public static void b(Object value) { kotlin.jvm.internal.Intrinsics.checkNotNull(value); }
    public static void d(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void e(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
    public static void g(String name) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(name); }
}
