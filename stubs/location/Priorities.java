// Stand-in for Play Services' location priority check (library, not served): only the member the app calls.
package location;

public final class Priorities {
    public static void validate(int priority) {
    }
}
