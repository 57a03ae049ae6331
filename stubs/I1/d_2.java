// Stand-in for kotlin.Unit (Kotlin stdlib object under an invented name): hands on to the real one.
package I1;

public final class d_2 {
    public static final kotlin.Unit c = kotlin.Unit.INSTANCE;
}
