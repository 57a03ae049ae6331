// Stand-in for AppCompat's AlertController.AlertParams (appcompat, not linkable here): the dialog fields the app sets.
package e;

import android.content.DialogInterface;
import android.view.View;

public final class c {
    public CharSequence d;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public DialogInterface.OnCancelListener k;
    public DialogInterface.OnDismissListener l;
    public CharSequence[] n;
    public DialogInterface.OnClickListener p;
    public View q;
}
