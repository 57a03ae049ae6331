/*
 * Comparator whose behaviour is chosen once by kind. Kinds 0 and 1 order PointF values by x, and
 * any other kind orders File values by last modification time, both ascending. It is a raw
 * Comparator, so passing the wrong element type fails with a ClassCastException.
 */
package app.hdir.bridge;

import android.graphics.PointF;

import java.io.File;
import java.util.Comparator;

public final class PointOrTimeComparator implements Comparator {
    public final int kind;

    public PointOrTimeComparator(int kind) {
        this.kind = kind;
    }

    // 0 dan 1: urut menurut x titik; lainnya: menurut waktu ubah file.
    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                Float x1 = ((PointF) first).x;
                Float x2 = ((PointF) second).x;
                // Float.compareTo gives ascending order, so x 3 sorts before x 5.
                return x1 == x2 ? 0 : x1.compareTo(x2);
            }
            case 1: {
                Float x1 = ((PointF) first).x;
                Float x2 = ((PointF) second).x;
                return x1 == x2 ? 0 : x1.compareTo(x2);
            }
            default: {
                // File.lastModified returns 0 for a file that does not exist, so such entries sort
                // first.
                Long time1 = ((File) first).lastModified();
                Long time2 = ((File) second).lastModified();
                return time1 == time2 ? 0 : time1.compareTo(time2);
            }
        }
    }
}
