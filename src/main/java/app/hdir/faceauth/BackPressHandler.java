/*
 * Supplies a back-press callback whose owner is either a fragment host or MainActivity, recorded
 * with mode 1 or 0. The boolean constructor sets the enabled flag and creates an empty listener
 * list, and the other two constructors chain into it before setting mode and owner.
 */
package app.hdir.faceauth;

import androidx.activity.A_2;
import androidx.fragment.app.B_2;

import id.calsato.hdir.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BackPressHandler extends androidx.activity.OnBackPressedCallback {
    public final CopyOnWriteArrayList listeners;
    public A_2 backCallback;
    public int mode;
    public Object owner;

    public BackPressHandler(boolean enabled) {
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList();
    }

    public BackPressHandler(B_2 host) {
        this(false);
        this.mode = 1;
        this.owner = host;
    }

    /**
     * Mode 0 starts enabled, so it takes back presses as soon as it is registered.
     */
    public BackPressHandler(MainActivity mainActivity) {
        this(true);
        this.mode = 0;
        this.owner = mainActivity;
    }

    /**
     * Mode 0: back walks the web view's history, and leaves the app when there is none.
     */
    @Override
    public final void handleOnBackPressed() {
        MainActivity mainActivity = (MainActivity) owner;
        if (mainActivity.webView.canGoBack()) {
            mainActivity.webView.goBack();
        } else {
            mainActivity.finish();
        }
    }
}
