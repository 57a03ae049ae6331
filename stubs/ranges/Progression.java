// Stand-in for Kotlin stdlib's IntProgression: only the members the app reads.
package ranges;

public class Progression {
    public int first;
    public int last;
}
