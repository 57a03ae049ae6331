/*
 * Handles the pairing form's go action as a Function0 callback. It reads the server URL and pin
 * fields through StringsKt.trim, falling back to a default server when the URL comes out empty. A URL
 * that fails KioskRepository.validateServerUrl only gets its message in the status view. A valid
 * URL disables the go button, shows a contacting message, and passes the URL, pin, button holder
 * and status view to a PairingTask on the activity's executor. The method always returns Unit.INSTANCE.
 */
package app.hdir.bridge;

import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import id.calsato.hdir.KioskActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlin.Unit;

/** Validasi URL server, lalu jalankan pairing di executor latar belakang. */
public final class ServerCheckTask implements Function0 {
    public final EditText urlField;
    public final EditText pinField;
    public final Ref.ObjectRef goHolder;
    public final TextView statusView;
    public final KioskActivity activity;

    public ServerCheckTask(EditText urlField, EditText pinField, Ref.ObjectRef goHolder, TextView statusView, KioskActivity activity) {
        this.urlField = urlField;
        this.pinField = pinField;
        this.goHolder = goHolder;
        this.statusView = statusView;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int flag = KioskActivity.DEFAULT_FLAG;
        TextView textView = this.statusView;
        String serverUrl = StringsKt.trim(this.urlField.getText().toString()).toString();
        // The fallback applies before validation, so the default address is itself checked by
        // validateServerUrl.
        if (serverUrl.length() == 0) {
            serverUrl = "https://attendance-server.example";
        }
        String pin = StringsKt.trim(this.pinField.getText().toString()).toString();
        String urlError = KioskRepository.validateServerUrl(serverUrl);
        // A non-null result is the message to show. The status colour is not changed on this path,
        // and the button stays as it was.
        if (urlError != null) {
            textView.setText(urlError);
        } else {
            Ref.ObjectRef buttonHolder = this.goHolder;
            // The button is read through the holder's element field; if it is absent, Intrinsics.throwUninitializedPropertyAccessException gets the
            // name and then throw null raises a NullPointerException.
            Object button = buttonHolder.element;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("go");
                throw null;
            }
            ((Button) button).setEnabled(false);
            textView.setTextColor(Color.parseColor("#5E6B80"));
            textView.setText("Menghubungi server…");
            KioskActivity kioskActivity = this.activity;
            // PairingTask receives the holder and status view so it can report back on the same
            // controls.
            kioskActivity.executor.execute(new PairingTask(kioskActivity, serverUrl, pin, buttonHolder, textView));
        }
        return Unit.INSTANCE;
    }
}
