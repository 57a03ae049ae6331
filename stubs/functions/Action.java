// Stand-in for kotlin.jvm.functions.Function0 (Kotlin stdlib interface under an invented name).
package functions;

public interface Action {
    Object invoke();
}
