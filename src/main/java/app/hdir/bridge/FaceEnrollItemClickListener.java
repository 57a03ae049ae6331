/*
 * Handles a tap on a person in the enrollment list and decides whether face enrollment may start.
 * It resolves the tapped position against the list in personList.element and refuses when guardian
 * consent is not recorded. Outside the employee role it starts enrollment at once. In the employee
 * role it refuses a person whose face ID is already active, and otherwise shows a consent dialog
 * whose agree button runs the same EnrollAction.
 */
package app.hdir.bridge;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import id.calsato.hdir.KioskActivity;

import java.util.List;
import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;

public final class FaceEnrollItemClickListener implements AdapterView.OnItemClickListener {
    public final e.g_2 enrollDialog;
    public final KioskActivity activity;
    public final Ref.ObjectRef personList;

    public FaceEnrollItemClickListener(Ref.ObjectRef personList, KioskActivity kioskActivity, e.g_2 enrollDialog) {
        this.personList = personList;
        this.activity = kioskActivity;
        this.enrollDialog = enrollDialog;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int flag = KioskActivity.DEFAULT_FLAG;
        // Position i indexes personList.element, so that list must be in the same order as the visible
        // rows; a null result ends the tap with no message.
        EnrolledFace enrolledFace = (EnrolledFace) CollectionsKt.getOrNull((List) this.personList.element, i);
        if (enrolledFace == null) {
            return;
        }
        String name = enrolledFace.name;
        KioskActivity kioskActivity = this.activity;
        if (!enrolledFace.consentRecorded) {
            Toast.makeText(kioskActivity, "Persetujuan orang tua/wali " + name + " belum dicatat HRD di Data peserta. Wajah belum boleh didaftarkan.", Toast.LENGTH_LONG).show();
            return;
        }
        EnrollAction enrollAction = new EnrollAction(this.enrollDialog, kioskActivity, enrolledFace);
        KioskRepository kioskRepository = KioskRepository.instance;
        // Outside the employee role no self-consent dialog is shown; the recorded consent checked
        // above is enough to proceed.
        if (!KioskRepository.isEmployeeRole()) {
            enrollAction.invoke();
            return;
        }
        if (!enrolledFace.faceId.isEmpty()) {
            Toast.makeText(kioskActivity, "Face ID " + name + " sudah aktif. Untuk mendaftar ulang, HRD me-reset dulu di menu Pendaftaran wajah.", Toast.LENGTH_LONG).show();
            return;
        }
        Z.f alertBuilder = new Z.f(kioskActivity);
        String concat = "Persetujuan ".concat(name);
        e.c alertDialogBuilderParams = (e.c) alertBuilder.b;
        alertDialogBuilderParams.d = concat;
        alertDialogBuilderParams.f = app.format.MessageFormatter.join("Saya, ", name, ", setuju pola wajah saya dibuat dan disimpan terenkripsi oleh perusahaan, hanya untuk memastikan absen dilakukan oleh saya sendiri. Persetujuan ini bisa saya cabut lewat HRD.\n\nSerahkan tablet ke karyawan yang bersangkutan untuk membaca dan menekan Setuju.");
        // Kind 1 makes the listener run enrollAction directly, while the disagree label is paired
        // with a null listener, so declining starts nothing.
        ConfirmClickListener confirmClickListener = new ConfirmClickListener(1, enrollAction);
        alertDialogBuilderParams.g = "Setuju";
        alertDialogBuilderParams.h = confirmClickListener;
        alertDialogBuilderParams.i = "Tidak setuju";
        alertDialogBuilderParams.j = null;
        alertBuilder.b();
    }
}
