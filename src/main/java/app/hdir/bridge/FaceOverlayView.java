/*
 * Draws a dimmed screen with an oval cut-out for the face. The fill color follows flash, and the
 * outline's color and width follow ok. The setters only store values, so callers must invalidate
 * the view, as CaptureCloseTask does after setFlash, before a change appears.
 */
package app.hdir.bridge;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import id.calsato.hdir.FaceActivity;
import kotlin.jvm.internal.Intrinsics;


/**
 * Overlay lingkar wajah. Bentuk oval menyesuaikan ukuran layar; garis tepinya
 * hijau saat [ok], dan warna latar berganti merah/biru lewat [flash].
 */
public final class FaceOverlayView extends View {
    public final Paint fillPaint = new Paint();
    public final Paint strokePaint;

    public int flash;
    public boolean ok;

    public FaceOverlayView(FaceActivity context) {
        super(context);
        // Flag 1 turns on antialiasing for the outline. The initial 4dp width is set again on
        // every draw.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 4.0f);
        this.strokePaint = paint;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        float width = getWidth();
        float height = getHeight();
        // The oval is 66% of the view width, and its height is 62% of the view height capped at
        // 1.3 times the oval width, centered at 42% of the height. For example, a 1080 by 1920
        // view gives width 712.8 and height min(1190.4, 926.64) = 926.64. With the center at
        // 806.4, the oval spans left 183.6, top 343.08, right 896.4 and bottom 1269.72.
        float ovalWidth = 0.66f * width;
        float min = Math.min(0.62f * height, 1.3f * ovalWidth);
        float centerY = 0.42f * height;
        RectF rectF = new RectF(
                (width - ovalWidth) / 2.0f,
                centerY - (min / 2.0f),
                (ovalWidth + width) / 2.0f,
                centerY + (min / 2.0f));
        Path path = new Path();
        // Even-odd fill turns the oval, added inside the full-view rectangle, into a hole, so only
        // the area outside it is painted.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0.0f, 0.0f, width, height, Path.Direction.CW);
        path.addOval(rectF, Path.Direction.CW);

        // flash 1 fills with opaque red, 2 with opaque blue, and any other value with the
        // translucent dark default.
        fillPaint.setColor(Color.parseColor(this.flash != 1 ? (this.flash != 2
                ? "#990F1522"
                : "#FF1E3CFF") : "#FFFF1E1E"));
        canvas.drawPath(path, fillPaint);

        strokePaint.setColor(Color.parseColor(this.ok ? "#22C55E" : "#FF6A4F"));
        // The outline thickens from 4dp to 7dp when ok is set, scaled by the display density.
        strokePaint.setStrokeWidth((this.ok ? 7.0f : 4.0f) * getResources().getDisplayMetrics().density);
        canvas.drawOval(rectF, strokePaint);
    }

    public final void setOk(boolean ok) {
        this.ok = ok;
    }

    public final void setFlash(int flash) {
        this.flash = flash;
    }

    public final int getFlash() {
        return this.flash;
    }

    public final boolean getOk() {
        return this.ok;
    }
}
