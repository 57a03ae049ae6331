/*
 * One click listener shared by two screens, chosen by mode. Mode 0 treats target as a FaceActivity
 * and cancels it with result 0. Any other mode treats it as a KioskActivity and calls
 * showOperatorMenu. A target of the wrong activity type for its mode fails with ClassCastException on
 * the first click.
 */
package app.hdir.bridge;

import android.view.View;
import android.app.Activity;

import e.j_2;

import id.calsato.hdir.FaceActivity;
import id.calsato.hdir.KioskActivity;

public final class KioskClickListener implements View.OnClickListener {
    public final int mode;
    public final j_2 target;

    public KioskClickListener(j_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                FaceActivity faceActivity = (FaceActivity) target;
                faceActivity.setResult(Activity.RESULT_CANCELED);
                faceActivity.finish();
                break;
            }
            default: {
                int flag = KioskActivity.DEFAULT_FLAG;
                KioskActivity kioskActivity = (KioskActivity) target;
                kioskActivity.showOperatorMenu();
                break;
            }
        }
    }
}
