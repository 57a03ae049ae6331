// Stand-in for AndroidX's AppCompatActivity (appcompat, not linkable here) on android.app.Activity: the activity
// result API and the back dispatcher.
package e;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.x_2;

import java.util.ArrayList;

import result.ResultLauncher;

public class j_2 extends Activity {
    public final ArrayList<ResultLauncher> launchers = new ArrayList<>();
    public final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher();

    public final ResultLauncher registerLauncher(x_2 contract, b.b_2 callback) {
        ResultLauncher launcher = new ResultLauncher(this, launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    public final OnBackPressedDispatcher getBackDispatcher() {
        return backDispatcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 0 && requestCode < launchers.size()) {
            ResultLauncher launcher = launchers.get(requestCode);
            launcher.callback.a(launcher.contract.parseResult(resultCode, data));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode >= 0 && requestCode < launchers.size()) {
            ResultLauncher launcher = launchers.get(requestCode);
            launcher.callback.a(launcher.contract.parsePermissions(permissions, grantResults));
        }
    }

    @Override
    public void onBackPressed() {
        if (!backDispatcher.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
