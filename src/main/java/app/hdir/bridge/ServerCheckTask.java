/*
 * Handles the pairing form's go action as an R1.a_2 callback. It reads the server URL and pin
 * fields through Z1.j_2.m, falling back to a default server when the URL comes out empty. A URL
 * that fails KioskRepository.validateServerUrl only gets its message in the status view. A valid
 * URL disables the go button, shows a contacting message, and passes the URL, pin, button holder
 * and status view to a PairingTask on the activity's executor. The method always returns J1.e_2.c.
 */
package app.hdir.bridge;

import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import id.calsato.hdir.KioskActivity;

/** Validasi URL server, lalu jalankan pairing di executor latar belakang. */
public final class ServerCheckTask implements R1.a_2 {
    public final EditText urlField;
    public final EditText pinField;
    public final S1.g_2 goHolder;
    public final TextView statusView;
    public final KioskActivity activity;

    public ServerCheckTask(EditText urlField, EditText pinField, S1.g_2 goHolder, TextView statusView, KioskActivity activity) {
        this.urlField = urlField;
        this.pinField = pinField;
        this.goHolder = goHolder;
        this.statusView = statusView;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        int flag = KioskActivity.DEFAULT_FLAG;
        TextView textView = this.statusView;
        String serverUrl = Z1.j_2.m(this.urlField.getText().toString()).toString();
        // The fallback applies before validation, so the default address is itself checked by
        // validateServerUrl.
        if (serverUrl.length() == 0) {
            serverUrl = "https://attendance-server.example";
        }
        String pin = Z1.j_2.m(this.pinField.getText().toString()).toString();
        String urlError = KioskRepository.validateServerUrl(serverUrl);
        // A non-null result is the message to show. The status colour is not changed on this path,
        // and the button stays as it was.
        if (urlError != null) {
            textView.setText(urlError);
        } else {
            S1.g_2 buttonHolder = this.goHolder;
            // The button is read through the holder's G field; if it is absent, S1.c.g gets the
            // name and then throw null raises a NullPointerException.
            Object button = buttonHolder.G;
            if (button == null) {
                S1.c.g("go");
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
        return J1.e_2.c;
    }
}
