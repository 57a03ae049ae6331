// Stand-in for AndroidX's OnBackPressedDispatcher (activity library, not linkable here): the last enabled callback gets back.
package androidx.activity;

import java.util.ArrayList;

public final class OnBackPressedDispatcher {
    public final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();

    public void addCallback(Object owner, OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    // True when a callback took the back press.
    public boolean onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnBackPressedCallback callback = callbacks.get(i);
            if (callback.enabled) {
                callback.handleOnBackPressed();
                return true;
            }
        }
        return false;
    }
}
