// Stand-in for Kotlin stdlib's DelimitedRangesSequence (stdlib internal): only the members the app calls.
package sequence;

import text.DelimiterMatcher;

public final class RangeSequence {
    public final DelimiterMatcher matcher;
    public final int mode;

    public RangeSequence(DelimiterMatcher matcher, int mode) {
        this.matcher = matcher;
        this.mode = mode;
    }
}
