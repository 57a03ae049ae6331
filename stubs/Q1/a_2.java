// Stand-in for kotlin.jvm.functions.Function0 (Kotlin stdlib interface under an invented name).
package Q1;

public interface a_2 {
    Object a();
}
