/*
 * Handles confirmation of the operator PIN dialog. When expectedHash is non-empty, it hashes a
 * string built from a fixed prefix, the operator's id and the entered pin, and compares the
 * lowercase hex result with expectedHash. On a mismatch it clears busy, shows an error and stops.
 * Otherwise it builds a list of label and MenuAction pairs, shows them as a list dialog with a
 * ConfirmClickListener over that list, and adds a close button. Any exception, including
 * org.json's checked JSONException, is rethrown unchanged.
 */
package app.hdir.bridge;

import android.content.DialogInterface;
import android.widget.EditText;

import id.calsato.hdir.KioskActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.text.StringsKt;

public final class OperatorMenuClickListener implements DialogInterface.OnClickListener {
    public final String expectedHash;
    public final JSONObject operatorJson;
    public final EditText pinField;
    public final KioskActivity activity;

    public OperatorMenuClickListener(String expectedHash, JSONObject operatorJson, EditText pinField, KioskActivity activity) {
        this.expectedHash = expectedHash;
        this.operatorJson = operatorJson;
        this.pinField = pinField;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            String hash = this.expectedHash;
            JSONObject operator = this.operatorJson;
            EditText editText = this.pinField;
            KioskActivity kioskActivity = this.activity;
            int flag = KioskActivity.DEFAULT_FLAG;
            // With an empty expectedHash the PIN check is skipped entirely.
            if (hash.length() != 0) {
                // getString throws a JSONException when the operator has no "id"; the outer catch
                // passes it on.
                String operatorId = operator.getString("id");
                Intrinsics.checkNotNullExpressionValue(operatorId, "getString(...)");
                String pin = StringsKt.trim(editText.getText().toString()).toString();
                Intrinsics.checkNotNullParameter(pin, "pin");
                // The operator id is part of the hashed string, so the same PIN for two operators
                // gives different hashes.
                byte[] digest = KioskRepository.sha256("hdir-op|" + operatorId + "|" + pin);
                Intrinsics.checkNotNullExpressionValue(digest, "sha(...)");
                // digest sebagai hex huruf kecil
                StringBuilder hex = new StringBuilder();
                hex.append("");
                int count = 0;
                for (byte b : digest) {
                    if (++count > 1) {
                        hex.append("");
                    }
                    hex.append(String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
                }
                hex.append("");
                String pinHash = hex.toString();
                Intrinsics.checkNotNullExpressionValue(pinHash, "toString(...)");
                // The comparison is exact and case-sensitive, so the stored hash must be lowercase
                // hex of the same input.
                if (!pinHash.equals(hash)) {
                    kioskActivity.busy = false;
                    kioskActivity.showMessage(-1, "PIN operator salah.");
                    return;
                }
            }
            boolean noPin = hash.length() == 0;
            kioskActivity.getClass();
            ArrayList items = new ArrayList();
            items.add(new Pair("Sinkron sekarang", new MenuAction(kioskActivity, 1)));
            // The enrollment item is offered only when a PIN is configured and the config's
            // "enroll" is not false; a missing key counts as true.
            if (!noPin) {
                if (KioskRepository.config.optBoolean("enroll", true)) {
                    items.add(new Pair("Daftar wajah ".concat(KioskActivity.participantLabel()), new MenuAction(kioskActivity, 2)));
                }
            }
            items.add(new Pair("Info perangkat", new MenuAction(kioskActivity, 3)));
            items.add(new Pair("Keluar dari mode Kiosk", new MenuAction(kioskActivity, 4)));
            items.add(new Pair("Lepas pairing tablet ini", new MenuAction(kioskActivity, 5)));
            Z.f alertBuilder = new Z.f(kioskActivity);
            ((e.c) alertBuilder.b).d = "Menu operator";
            // Labels are copied from each item's first value in list order, so a tapped index in the dialog
            // matches the same index in items for ConfirmClickListener. CollectionsKt.collectionSizeOrDefault(items, 10) supplies the
            // starting capacity.
            ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator it = items.iterator();
            while (it.hasNext()) {
                labels.add((String) ((Pair) it.next()).getFirst());
            }
            Object[] array = labels.toArray(new String[0]);
            e.c params = (e.c) alertBuilder.b;
            params.n = (CharSequence[]) array;
            params.p = new ConfirmClickListener(0, items);
            // Both the close button (action 1) and cancelling (action 1) clear busy.
            KioskDialogClickListener closeListener = new KioskDialogClickListener(kioskActivity, 1);
            params.i = "Tutup";
            params.j = closeListener;
            params.k = new KioskCancelListener(kioskActivity, 1);
            alertBuilder.b();
        } catch (Throwable thrown) {
            // rethrowUnchecked always throws; the throw form tells the compiler that this path
            // ends.
            throw rethrowUnchecked(thrown);
        }
    }

    // Meneruskan galat (mis. JSONException) apa adanya tanpa deklarasi throws.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
