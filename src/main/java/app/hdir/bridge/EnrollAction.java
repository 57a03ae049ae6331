/*
 * Action that closes the given dialog and opens FaceActivity in enroll mode for one person, with
 * that person's name in the title.
 */
package app.hdir.bridge;

import android.content.Intent;

import id.calsato.hdir.FaceActivity;
import id.calsato.hdir.KioskActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class EnrollAction implements Function0 {
    public final e.g_2 dialog;
    public final KioskActivity activity;
    public final EnrolledFace person;

    public EnrollAction(e.g_2 dialog, KioskActivity kioskActivity, EnrolledFace enrolledFace) {
        this.dialog = dialog;
        this.activity = kioskActivity;
        this.person = enrolledFace;
    }

    @Override // Function0
    public final Object invoke() {
        int i = KioskActivity.DEFAULT_FLAG;
        this.dialog.dismiss();
        KioskActivity kioskActivity = this.activity;
        // The verify flag is cleared and the person id and enroll flag are set before the launch,
        // so while the face screen runs the activity records an enrollment for this person id, not
        // a verification.
        kioskActivity.verifyPending = false;
        EnrolledFace enrolledFace = this.person;
        kioskActivity.enrollPersonId = enrolledFace.id;
        kioskActivity.enrollPending = true;
        Intent putExtra = new Intent(kioskActivity, FaceActivity.class).putExtra("mode", "enroll").putExtra("title", "Daftar wajah: ".concat(enrolledFace.name));
        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
        kioskActivity.launcher.a(putExtra);
        // Returns Unit.INSTANCE, the fixed value this invoke() always gives back.
        return Unit.INSTANCE;
    }
}
