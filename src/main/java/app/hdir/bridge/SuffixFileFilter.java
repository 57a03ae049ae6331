/*
 * FileFilter for listFiles that keeps entries whose name ends with a given suffix. Only the name
 * is tested, so directories with a matching name pass as well.
 */
package app.hdir.bridge;

import java.io.File;
import java.io.FileFilter;
import kotlin.jvm.internal.Intrinsics;

/** FileFilter ListFiles/listFiles yang menerima file berakhiran [suffix]. */
public final class SuffixFileFilter implements FileFilter {
    public final String suffix;

    public SuffixFileFilter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public final boolean accept(File file) {
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        // endsWith is case-sensitive: with suffix ".r", "a.r" passes and "a.R" does not.
        return name.endsWith(this.suffix);
    }
}
