// Stand-in for kotlin.Unit (Kotlin stdlib object under an invented name): hands on to the real one.
package unit;

public final class CoroutineResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
