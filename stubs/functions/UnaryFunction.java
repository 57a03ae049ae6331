// Stand-in for kotlin.jvm.functions.Function1 (Kotlin stdlib interface under an invented name).
package functions;

public interface UnaryFunction {
    Object invoke(Object value);
}
