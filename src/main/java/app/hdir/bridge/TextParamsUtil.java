/*
 * Static helpers around PrecomputedText.Params.Builder: one creates a builder for a TextPaint, the
 * other calls build on a builder and drops the result.
 */
package app.hdir.bridge;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class TextParamsUtil {

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
