// Stand-in for Play Services' Preconditions (library, not served): only the member the app calls.
package validation;

public final class Checks {
    public static void require(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
