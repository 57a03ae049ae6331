/*
 * Action that closes the given dialog and opens FaceActivity in enroll mode for one person, with
 * that person's name in the title.
 */
package app.hdir.bridge;

import android.content.Intent;

import id.calsato.hdir.FaceActivity;
import id.calsato.hdir.KioskActivity;

public final class EnrollAction implements R1.a_2 {
    public final e.g_2 dialog;
    public final KioskActivity activity;
    public final EnrolledFace person;

    public EnrollAction(e.g_2 dialog, KioskActivity kioskActivity, EnrolledFace enrolledFace) {
        this.dialog = dialog;
        this.activity = kioskActivity;
        this.person = enrolledFace;
    }

    @Override // R1.a_2
    public final Object a() {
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
        S1.c.d(putExtra, "putExtra(...)");
        kioskActivity.launcher.a(putExtra);
        // Returns J1.e_2.c, the fixed value this a() always gives back.
        return J1.e_2.c;
    }
}
