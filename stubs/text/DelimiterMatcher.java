// Stand-in for Kotlin stdlib's split-by-delimiters matcher lambda (stdlib internal): only the members the app calls.
package text;

import java.util.List;

public final class DelimiterMatcher {
    public final List<String> delimiters;

    public DelimiterMatcher(List<String> delimiters) {
        this.delimiters = delimiters;
    }
}
