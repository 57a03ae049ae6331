// Stand-in for AppCompat's AlertDialog.Builder (appcompat, not linkable here): builds on android.app.AlertDialog.Builder.
package Z;

import android.app.AlertDialog;
import android.content.Context;

public final class f {
    public final Context a;
    public final e.c b = new e.c();

    public f(Context context) {
        this.a = context;
    }

    // create()
    public e.g_2 a() {
        AlertDialog.Builder builder = new AlertDialog.Builder(a)
                .setTitle(b.d)
                .setMessage(b.f)
                .setView(b.q)
                .setOnCancelListener(b.k)
                .setOnDismissListener(b.l);
        if (b.g != null) {
            builder.setPositiveButton(b.g, b.h);
        }
        if (b.i != null) {
            builder.setNegativeButton(b.i, b.j);
        }
        if (b.n != null) {
            builder.setItems(b.n, b.p);
        }
        return new e.g_2(builder.create());
    }

    // show()
    public e.g_2 b() {
        e.g_2 dialog = a();
        dialog.show();
        return dialog;
    }
}
