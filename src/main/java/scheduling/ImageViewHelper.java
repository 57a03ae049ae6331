/*
 * One class plays five unrelated roles, chosen by its constructor and recorded in kind, and reuses
 * target, payload and size differently for each. The roles are an upload retry that schedules a
 * delivery (kind 0), two log-event encoders (kinds 1 and 3), a growable key/value list (kind 2)
 * and an ImageView tint and attribute helper (kind 4). Only toByteArray branches on kind; every
 * other method assumes its role, so calling it on another role fails on the first cast.
 */
package scheduling;

import attrs.StyledAttributes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.google.android.gms.internal.mlkit_vision_face_bundled.A_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.B7;
import com.google.android.gms.internal.mlkit_vision_face_bundled.Y6;
import com.google.android.gms.internal.mlkit_vision_face_bundled.Z6;
import com.google.android.gms.internal.mlkit_vision_face_bundled.l5;
import com.google.android.gms.internal.mlkit_vision_face_bundled.y_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.z4;

import delivery.DeliveryTarget;

import encoding.EncoderBuilder;
import encoding.EncoderConfig;
import encoding.EventPayload;
import encoding.FallbackEncoder;
import encoding.LogRecord;

import guard.GuardedAction;

import logging.LogEventHolder;

import tint.DrawableSupport;
import tint.DrawableTinter;
import tint.TintSpec;

import values.EntryValue;

import view.ViewSupport;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;

public final class ImageViewHelper implements GuardedAction {
    // selects which of the roles below this instance plays
    public final int kind;
    /**
     * Holds an ImageView, the Object[] entry store, an UploadTask, an A_2 or a LogEventHolder,
     * depending on kind.
     */
    public Object target;
    /**
     * Pair count for kind 2; for kinds 0, 1 and 3, the int given to the constructor.
     */
    public int size;
    /**
     * TintSpec for kind 4, DeliveryTarget for kind 0, or the Y6 created by the constructor for
     * kinds 1 and 3.
     */
    public Object payload;

    public ImageViewHelper() {
        this.kind = 2;
        // Room for four key/value pairs before putEntry must grow the array.
        this.target = new Object[8];
        this.size = 0;
    }

    /**
     * The tint uses the view's current drawable state, so it matches the state at the time of the
     * call; with no drawable or a null TintSpec nothing is tinted.
     */
    public void applyImageTint() {
        ImageView imageView = (ImageView) this.target;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableSupport.prepare(drawable);
        }
        if (drawable != null) {
            TintSpec tintSpec = (TintSpec) this.payload;
            if (tintSpec != null) {
                DrawableTinter.tint(drawable, tintSpec, imageView.getDrawableState());
            }
        }
    }

    public void loadAttributes(AttributeSet attributeSet, int i) {
        ImageView imageView = (ImageView) this.target;
        Context context = imageView.getContext();
        int[] styleable = res.Styleables.imageView;
        StyledAttributes attributes = StyledAttributes.obtain(context, attributeSet, styleable, i);
        ViewSupport.saveAttributeData(imageView, imageView.getContext(), styleable, attributeSet, (TypedArray) attributes.typedArray, i);
        try {
            Drawable drawable = imageView.getDrawable();
            TypedArray typedArray = (TypedArray) attributes.typedArray;
            if (drawable == null) {
                // -1 marks an absent resource; the drawable from index 1 is only loaded when the
                // view has none yet, so a drawable already set in code wins.
                int resourceId = typedArray.getResourceId(1, -1);
                if (resourceId != -1) {
                    drawable = z4.b(imageView.getContext(), resourceId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                DrawableSupport.prepare(drawable);
            }
            // Tint list and tint mode are each applied only when their attribute is present,
            // leaving the view's existing value otherwise.
            if (typedArray.hasValue(2)) {
                image.ImageTint.setTintList(imageView, attributes.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                image.ImageTint.setTintMode(imageView, DrawableSupport.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } catch (Throwable th) {
            attributes.recycle();
            throw th;
        }
        attributes.recycle();
    }

    // keys and values are stored interleaved in the backing array
    public void putEntry(String str, EntryValue value) {
        // i is the pair count after this insert and i + i the slots it needs; with 8 slots and
        // size 4, 10 are needed, growth gives 8 + 4 + 1 = 13, and the array is copied to length
        // 13.
        int i = this.size + 1;
        Object[] array = (Object[]) this.target;
        int length = array.length;
        if ((i + i) > length) {
            // A negative slot count means the doubling overflowed int, so no array could hold the
            // pairs.
            if ((i + i) < 0) {
                throw new AssertionError("cannot store more than MAX_VALUE elements");
            }
            int i2 = length + (length >> 1) + 1;
            // When 1.5x growth is still too small, the size jumps to twice the highest power of
            // two below the need; needing 20 slots from 8, 13 is too small, highestOneBit(19) is
            // 16, giving 32.
            if (i2 < (i + i)) {
                int highestOneBit = Integer.highestOneBit(i + i + (-1));
                i2 = highestOneBit + highestOneBit;
            }
            // An overflowed grown size is capped at Integer.MAX_VALUE.
            if (i2 < 0) {
                i2 = Integer.MAX_VALUE;
            }
            this.target = Arrays.copyOf(array, i2);
        }
        Object[] entries = (Object[]) this.target;
        int i3 = this.size;
        int i4 = i3 + i3;
        entries[i4] = str;
        entries[i4 + 1] = value;
        // size is raised only after both slots of the pair are written.
        this.size = i3 + 1;
    }

    public byte[] toByteArray() {
        // Kind 1 takes the A_2 and B7 path; every other kind, in practice kind 3, takes the
        // default path. Both first set h to false and f to FALSE on the Y6 payload before wrapping
        // it.
        switch (this.kind) {
            case 1:
                Y6 details = (Y6) this.payload;
                details.h = false;
                details.f = Boolean.FALSE;
                Z6 eventData = new Z6(details);
                A_2 logBuilder = (A_2) this.target;
                logBuilder.a = eventData;
                try {
                    B7.e();
                    B7 registry = B7.c;
                    l5 record = new l5(logBuilder);
                    A_2 registryConfig = new A_2();
                    registryConfig.a = new HashMap<>();
                    registryConfig.b = new HashMap<>();
                    registryConfig.c = A_2.d;
                    // The registry fills a scratch A_2, whose maps are copied into new HashMaps
                    // for the A_2 that encodes the record.
                    registry.c(registryConfig);
                    HashMap encoders = new HashMap<>((HashMap) registryConfig.a);
                    HashMap valueEncoders = new HashMap<>((HashMap) registryConfig.b);
                    y_2 fallback = (y_2) registryConfig.c;
                    A_2 encoder = new A_2();
                    encoder.a = encoders;
                    encoder.b = valueEncoders;
                    encoder.c = fallback;
                    return encoder.b(record);
                } catch (UnsupportedEncodingException e) {
                    // An encoding failure becomes an unchecked UnsupportedOperationException, so
                    // callers never handle a checked exception.
                    throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
                }
            default:
                Y6 defaultDetails = (Y6) this.payload;
                defaultDetails.h = false;
                defaultDetails.f = Boolean.FALSE;
                EventPayload eventPayload = new EventPayload(defaultDetails);
                LogEventHolder holder = (LogEventHolder) this.target;
                holder.event = eventPayload;
                try {
                    EncoderConfig.ensureLoaded();
                    EncoderConfig encoderConfig = EncoderConfig.INSTANCE;
                    LogRecord logRecord = new LogRecord(holder);
                    EncoderBuilder encoderBuilder = new EncoderBuilder();
                    // As above, the configured maps are copied into new HashMaps before the
                    // EncoderBuilder that encodes the record is built.
                    encoderConfig.configure(encoderBuilder);
                    HashMap typeEncoders = new HashMap<>(encoderBuilder.encoders);
                    HashMap typeValueEncoders = new HashMap<>(encoderBuilder.valueEncoders);
                    FallbackEncoder fallbackEncoder = encoderBuilder.fallback;
                    return new EncoderBuilder(typeEncoders, typeValueEncoders, fallbackEncoder).encode(logRecord);
                } catch (UnsupportedEncodingException e) {
                    throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
                }
        }
    }

    @Override
    public Object dispatchEvent() {
        ((UploadTask) this.target).scheduler.schedule((DeliveryTarget) this.payload, this.size + 1, false);
        return null;
    }

    /**
     * Kind 0 holds an upload task, its delivery target and the count dispatchEvent raises by one.
     */
    public ImageViewHelper(UploadTask uploadTask, DeliveryTarget deliveryTarget, int i) {
        this.kind = 0;
        this.target = uploadTask;
        this.payload = deliveryTarget;
        this.size = i;
    }

    public ImageViewHelper(A_2 logBuilder, int i) {
        this.kind = 1;
        this.payload = new Y6();
        this.target = logBuilder;
        // B7.e() runs here and again in toByteArray before B7.c is read.
        B7.e();
        this.size = i;
    }

    public ImageViewHelper(LogEventHolder holder, int i) {
        this.kind = 3;
        this.payload = new Y6();
        this.target = holder;
        // EncoderConfig.ensureLoaded() runs here and again in toByteArray before INSTANCE is read.
        EncoderConfig.ensureLoaded();
        this.size = i;
    }

    /**
     * payload starts null, so applyImageTint tints nothing until a TintSpec is stored in payload.
     */
    public ImageViewHelper(ImageView imageView) {
        this.kind = 4;
        this.size = 0;
        this.target = imageView;
    }
}
