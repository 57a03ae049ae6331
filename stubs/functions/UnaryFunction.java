// Stand-in for kotlin.jvm.functions.Function1 (Kotlin stdlib interface under an invented name; one type with Callback).
package functions;

public interface UnaryFunction extends Callback {
}
