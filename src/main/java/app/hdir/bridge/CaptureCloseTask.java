/*
 * Runs one of three short jobs behind one Runnable, chosen by mode, using an Object target and an
 * int value whose meaning depends on the mode. Mode 0 sets the flash of a face overlay target and
 * redraws it. Mode 1 forwards the value to a StateListener. Any other mode walks a set of capture
 * sessions and closes their surfaces on error 5. The target must match the mode's type or the cast
 * fails.
 */
package app.hdir.bridge;

import capture.CaptureSessionState;

import deferrable.DeferrableSurfaceHandle;
import deferrable.StateListener;

import id.calsato.hdir.FaceActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import kotlin.jvm.internal.Intrinsics;


public final class CaptureCloseTask implements Runnable {
    public final int mode;
    public final Object target;
    public final int value;

    /**
     * The argument order is target, value, mode. Value is the flash code, the state or the error
     * code, depending on mode.
     */
    public CaptureCloseTask(Object target,
                            int arg,
                            int mode) {
        this.mode = mode;
        this.target = target;
        this.value = arg;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                int flash = value;
                FaceOverlayView overlay = (FaceOverlayView) target;
                if (overlay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlay");
                    throw null;
                }
                // setFlash only stores the value, so invalidate is needed for onDraw to pick up
                // the new fill.
                overlay.setFlash(flash);
                FaceOverlayView overlay2 = overlay;
                if (overlay2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlay");
                    throw null;
                }
                overlay2.invalidate();
                break;
            }

            case 1:
                ((StateListener) target).onStateChanged(value);
                break;

            default: {
                LinkedHashSet<CaptureSessionState> deferrables = (LinkedHashSet<CaptureSessionState>) target;
                // Any error code other than 5 leaves every session untouched, though the loop
                // still visits them all.
                int error = value;

                for (CaptureSessionState deferrable : deferrables) {
                    // Error code 5 closes the sessions' surfaces
                    if (error == 5) {
                        Object lock = deferrable.lock;
                        // Each session's own lock is held across the open check and the closes, so
                        // its state cannot change between them.
                        synchronized (lock) {
                            if (deferrable.isOpen() && deferrable.surfaces != null) {
                                deferrable.log("Close DeferrableSurfaces for CameraDevice error.");

                                for (DeferrableSurfaceHandle surface : (ArrayList<DeferrableSurfaceHandle>) deferrable.surfaces) {
                                    surface.close();
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
