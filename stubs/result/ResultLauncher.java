// Stand-in for AndroidX's ActivityResultLauncher (activity library, not linkable here): the launcher e.j_2.registerLauncher
// returns; its request code is its place among the activity's launchers.
package result;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.x_2;

public final class ResultLauncher extends b.f {
    public final e.j_2 activity;
    public final int requestCode;
    public final x_2 contract;
    public final b.b_2 callback;

    public ResultLauncher(e.j_2 activity, int requestCode, x_2 contract, b.b_2 callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    @Override
    public void launch(Object input) {
        Object now = contract.getSynchronousResult(activity, input);
        if (now != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.a(now));
        } else if (contract.asksPermissions()) {
            activity.requestPermissions(contract.permissions(input), requestCode);
        } else {
            activity.startActivityForResult(contract.createIntent(input), requestCode);
        }
    }
}
