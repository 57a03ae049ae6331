// Stand-in for Kotlin stdlib's Sequence.asIterable() wrapper (stdlib internal): only the members the app calls.
package sequence;

import java.util.Iterator;

public final class SequenceIterable implements Iterable<Object> {
    public final RangeSequence sequence;

    public SequenceIterable(RangeSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<Object> iterator() {
        return new text.RangeIterator(sequence);
    }
}
