// Stand-in for kotlin.io.FileTreeWalk's iterator (Kotlin stdlib class under an invented name): hands on to the real one.
package O1;

import java.io.File;
import java.util.Iterator;

public final class f implements Iterator<File> {
    public final Iterator<File> it;

    public f(h_2 tree) {
        this.it = tree.walk.iterator();
    }

    @Override
    public boolean hasNext() { return it.hasNext(); }

    @Override
    public File next() { return it.next(); }
}
