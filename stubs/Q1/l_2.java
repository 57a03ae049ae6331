// Stand-in for kotlin.jvm.functions.Function1 (Kotlin stdlib interface under an invented name).
package Q1;

public interface l_2 {
    Object c(Object value);
}
