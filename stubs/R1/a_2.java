// Stand-in for kotlin.jvm.functions.Function0 (Kotlin stdlib interface under an invented name); actions.Action is the same type.
package R1;

public interface a_2 extends actions.Action {
    Object a();

    default Object invoke() {
        return a();
    }
}
