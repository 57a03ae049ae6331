// Stand-in for CameraX's ImageProxy (camera library, not served): one frame, read from its image file.
package cameracore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

public final class ImageProxy {
    private static final Map<Bitmap, File> SOURCES = new WeakHashMap<>();
    public final File file;

    public ImageProxy(File file) {
        this.file = file;
    }

    public Bitmap toBitmap() {
        Bitmap bitmap = read(file);
        synchronized (SOURCES) {
            SOURCES.put(bitmap, file);
        }
        return bitmap;
    }

    public int getRotationDegrees() {
        return 0;
    }

    public void close() {
    }

    /** Reads an image file (from its bytes: BitmapFactory.decodeFile needs java.io opened to Robolectric). */
    public static Bitmap read(File file) {
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The image file a frame bitmap was read from (what the camera saw), or null. */
    public static File sourceOf(Bitmap bitmap) {
        synchronized (SOURCES) {
            return SOURCES.get(bitmap);
        }
    }
}
