// Stand-in for AppCompat's AlertDialog (appcompat, not linkable here): wraps the framework AlertDialog.
package e;

import android.app.AlertDialog;

public final class g_2 {
    public final AlertDialog dialog;

    public g_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
