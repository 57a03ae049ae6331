// Stand-in for core-splashscreen's API 31 SplashScreen impl (not linkable here): same as support.CompatDelegate.
package platform;

import android.app.Activity;

public final class CompatDelegate31 extends support.CompatDelegate {
    public CompatDelegate31(Activity activity) {
        super(activity);
    }
}
