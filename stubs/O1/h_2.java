// Stand-in for kotlin.io.FileTreeWalk (Kotlin stdlib class under an invented name): the bottom-up walk of deleteRecursively.
package O1;

import java.io.File;

public final class h_2 {
    public final kotlin.io.FileTreeWalk walk;

    public h_2(File start) {
        this.walk = kotlin.io.FilesKt.walkBottomUp(start);
    }
}
