// Stand-in for core-splashscreen's SplashScreen impl (not linkable here): keeps the keep-on-screen condition.
package support;

import android.app.Activity;

public class CompatDelegate {
    public final Activity activity;
    public a0.d_2 condition;

    public CompatDelegate(Activity activity) {
        this.activity = activity;
    }

    // The same merged class is Play Services' getCurrentLocation call (kind 21): the request and the token.
    public Object request;
    public Object token;

    public CompatDelegate(Object request, int kind, Object token) {
        this.activity = null;
        this.request = request;
        this.token = token;
    }

    public void install() {
    }

    public void keepOnScreenWhile(a0.d_2 condition) {
        this.condition = condition;
    }
}
