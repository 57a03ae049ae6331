// Stand-in for kotlin.Unit (Kotlin stdlib object under an invented name): hands on to the real one.
package J1;

public final class e_2 {
    public static final kotlin.Unit c = kotlin.Unit.INSTANCE;
}
