/*
 * Dialog button handler whose kind picks the action: kind 0 treats target as a list and runs the
 * action attached to the clicked entry, and any other kind runs target as an EnrollAction.
 */
package app.hdir.bridge;

import android.content.DialogInterface;

import id.calsato.hdir.KioskActivity;

import java.util.ArrayList;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ConfirmClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int flag = KioskActivity.DEFAULT_FLAG;
                ((Function0) ((Pair) ((ArrayList) obj).get(i)).getSecond()).invoke();
                return;
            default:
                int defaultFlag = KioskActivity.DEFAULT_FLAG;
                ((EnrollAction) obj).invoke();
                return;
        }
    }
}
