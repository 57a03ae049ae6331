// Stand-in for Kotlin stdlib's IntRange: only the members the app reads.
package ranges;

public final class IntSpan extends Progression {
}
