/*
 * Compares two PointF values by their x coordinate for sorting; the direction field is stored, but
 * both branches compute the same order.
 */
package app.hdir.faceauth;

import android.graphics.PointF;

import java.util.Comparator;

/** Mengurutkan titik berdasarkan koordinat x. */
public final class PointXComparator implements Comparator {
    public PointXComparator(int direction) {
        this.direction = direction;
    }
    public final int direction;

    @Override
    public final int compare(Object firstObject, Object secondObject) {
        switch (direction) {
            case 0: {
                Float floatA = ((PointF) firstObject).x;
                Float floatB = ((PointF) secondObject).x;
                if (floatA == floatB) {
                    return 0;
                }
                // Float.compareTo gives ascending x: x 1 against x 3 returns a negative value, and
                // NaN sorts after every number.
                return floatA.compareTo(floatB);
            }
            default: {
                Float floatA = ((PointF) firstObject).x;
                Float floatB = ((PointF) secondObject).x;
                if (floatA == floatB) {
                    return 0;
                }
                return floatA.compareTo(floatB);
            }
        }
    }
}
