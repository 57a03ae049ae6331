// Stand-in for AndroidX's OnBackPressedCallback (activity library, not linkable here): enabled flag and the back hook.
package androidx.activity;

public abstract class OnBackPressedCallback {
    public boolean enabled;

    public void handleOnBackPressed() {
    }
}
