// Stand-in for kotlin.jvm.internal.Intrinsics (Kotlin stdlib helper under an invented name): hands on to the real one.
package runtime;

public final class Preconditions {
    public static void checkNotNullParameter(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
    public static void throwUninitialized(String name) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(name); }
}
