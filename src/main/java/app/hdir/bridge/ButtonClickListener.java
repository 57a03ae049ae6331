/*
 * Dispatches clicks on the activity's buttons according to the action given at construction.
 */
package app.hdir.bridge;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import id.calsato.hdir.MainActivity;
import id.calsato.hdir.OfflineActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener
        implements View.OnClickListener {

    public final int action;
    public final MainActivity activity;

    public ButtonClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        // Action 0 hides the offline panel and reloads the page, 1 opens OfflineActivity through
        // offlineLauncher, and any other value calls openKiosk with null.
        switch (action) {
            default:
                ArrayList allowedHosts = MainActivity.allowedHosts;
                activity.openKiosk(null);
                return;
            case 1:
                ArrayList allowedHosts2 = MainActivity.allowedHosts;
                Intent mainIntent = new Intent(activity, OfflineActivity.class);
                activity.offlineLauncher.a(mainIntent);
                return;
            case 0:
                View panel = activity.offlineLayout;
                // An unset panel or web view is passed by name to Intrinsics.throwUninitializedPropertyAccessException and the method then ends
                // with throw null, so the click never carries on with a missing view.
                if (panel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("offline");
                    throw null;
                }
                panel.setVisibility(View.GONE);
                WebView webView = activity.webView;
                if (webView != null) {
                    webView.reload();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("web");
                    throw null;
                }
        }
    }
}
