// Stand-in for kotlin.jvm.functions.Function1 (Kotlin stdlib interface under an invented name).
package B;

public interface d_2 {
    Object c(Object value);
}
