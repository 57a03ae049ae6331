// Stand-in for Kotlin stdlib's DelimitedRangesSequence iterator (stdlib internal): only the members the app calls.
package text;

import java.util.Iterator;

import sequence.RangeSequence;

public final class RangeIterator implements Iterator<Object> {
    public final RangeSequence sequence;

    public RangeIterator(RangeSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new java.util.NoSuchElementException();
    }
}
