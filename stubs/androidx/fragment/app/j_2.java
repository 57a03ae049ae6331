// Stand-in for AndroidX Fragment's DialogFragment under its R8 name, named in DispatchRunnable's merged library case 8; plain, members as called.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

public class j_2 {
    public DialogInterface.OnDismissListener y0;
    public Dialog G0;
}
