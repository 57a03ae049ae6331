/*
 * FileFilter that keeps entries named with either of two fixed endings. The check uses only the
 * name, so a matching directory is kept as well.
 */
package app.hdir.bridge;

import java.io.File;
import java.io.FileFilter;
import kotlin.jvm.internal.Intrinsics;

/** FileFilter ListFiles/listFiles yang menerima file berakhiran .r atau .e. */
public final class RecordFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        // The ".r" test comes first, and the name is read again only when it fails. "q.e" passes
        // through the second test, while "q.txt" and "q.re" fail both.
        if (!name.endsWith(".r")) {
            String name2 = file.getName();
            Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
            if (!name2.endsWith(".e")) {
                return false;
            }
        }
        return true;
    }
}
