/*
 * Draws a face-positioning guide. The view is dimmed outside an oval, and the oval's outline takes
 * one of two colours depending on the ok flag, which callers set through setOk.
 */
package app.hdir.faceauth;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import id.calsato.hdir.FaceActivity;
import kotlin.jvm.internal.Intrinsics;


public final class FaceOverlayView extends View {
    public final Paint maskPaint;

    public final Paint strokePaint;

    public boolean ok;

    public FaceOverlayView(FaceActivity faceActivity) {
        super(faceActivity);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#990F1522"));
        this.maskPaint = paint;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the outline edge is smoothed. The 4 dp stroke width
        // is converted to pixels using the display density.
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(4.0f * faceActivity.getResources().getDisplayMetrics().density);
        this.strokePaint = paint2;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        float width = getWidth();
        float height = getHeight();
        float ovalWidth = 0.66f * width;
        // The oval is 66% of the width wide and is as tall as the smaller of 62% of the height and
        // 1.3 times its width. It is centred at 42% of the height. For a 1000x2000 view it is 660
        // by min(1240, 858)=858, spanning 170..830 horizontally and 411..1269 vertically.
        float ovalHeight = Math.min(0.62f * height, 1.3f * ovalWidth);
        RectF rectF = new RectF((width - ovalWidth) / 2.0f, (0.42f * height) - (ovalHeight / 2.0f), (ovalWidth + width) / 2.0f, (height * 0.42f) + (ovalHeight / 2.0f));
        // Darken everything outside the oval face guide.
        Path path = new Path();
        // Even-odd filling leaves the oval unfilled, because it is covered by both the rectangle
        // and the oval, so only the area around it is painted.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0.0f, 0.0f, width, height, Path.Direction.CW);
        path.addOval(rectF, Path.Direction.CW);
        canvas.drawPath(path, this.maskPaint);
        Paint paint = this.strokePaint;
        boolean isOk = this.ok;
        paint.setColor(Color.parseColor(isOk ? "#3DDC97" : "#FEECDB"));
        canvas.drawOval(rectF, paint);
    }

    public final boolean getOk() {
        return this.ok;
    }

    public final void setOk(boolean ok) {
        this.ok = ok;
    }
}
