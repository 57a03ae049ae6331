/*
 * Runs the offline-screen action chosen at construction and always returns Unit.INSTANCE.
 */
package app.hdir.bridge;

import android.app.Activity;

import id.calsato.hdir.OfflineActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class OfflineActionRunner
        implements Function0 {

    public final int action;
    public final OfflineActivity activity;

    public OfflineActionRunner(OfflineActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        OfflineActivity a1 = this.activity;
        // Action 0 submits "in", 1 submits "out", and any other value closes OfflineActivity with
        // RESULT_OK, which the launcher that started it receives.
        switch (action) {
            default:
                int defaultMode = OfflineActivity.DEFAULT_MODE;
                a1.setResult(Activity.RESULT_OK);
                a1.finish();
                break;
            case 1:
                int defaultMode1 = OfflineActivity.DEFAULT_MODE;
                a1.submitOffline("out");
                break;
            case 0:
                int defaultMode0 = OfflineActivity.DEFAULT_MODE;
                a1.submitOffline("in");
                break;
        }
        return Unit.INSTANCE;
    }
}
