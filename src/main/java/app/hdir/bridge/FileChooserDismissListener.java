/*
 * Cancels the page's pending file request when the attachment dialog closes without a choice.
 */
package app.hdir.bridge;

import android.content.DialogInterface;
import android.webkit.ValueCallback;

import id.calsato.hdir.MainActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Ref;

public final class FileChooserDismissListener
        implements DialogInterface.OnDismissListener {

    public final Ref.BooleanRef state;
    public final MainActivity activity;

    public FileChooserDismissListener(Ref.BooleanRef state, MainActivity activity) {
        this.state = state;
        this.activity = activity;
    }

    /**
     * state.element is still false only if FileChooserClickListener never ran for this dialog; in that
     * case the callback gets null and is removed from the activity.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        ArrayList allowedHosts = MainActivity.allowedHosts;
        if (!state.element) {
            MainActivity activity = this.activity;
            ValueCallback callback = activity.fileChooserCallback;
            if (callback != null) {
                callback.onReceiveValue(null);
            }
            activity.fileChooserCallback = null;
        }
    }
}
