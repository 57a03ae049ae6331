// Stand-in for AndroidX's ActivityResultContracts (merged by R8 into x_2): the contract kind chosen at construction.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.LinkedHashMap;
import java.util.Map;

public final class x_2 {
    // 1 RequestMultiplePermissions (String[] -> Map), 2 RequestPermission (String -> Boolean),
    // 3 StartActivityForResult (Intent -> b.a_2), 4 TakePicture (Uri -> Boolean).
    public final int kind;

    public x_2(int kind) {
        this.kind = kind;
    }

    public boolean asksPermissions() {
        return kind == 1 || kind == 2;
    }

    public String[] permissions(Object input) {
        return kind == 1 ? (String[]) input : new String[]{(String) input};
    }

    public Intent createIntent(Object input) {
        if (kind == 4) {
            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, (Uri) input);
        }
        return (Intent) input;
    }

    // The result given without asking when every permission is already granted, else null.
    public Object getSynchronousResult(Context context, Object input) {
        if (!asksPermissions()) {
            return null;
        }
        Map<String, Boolean> granted = new LinkedHashMap<>();
        for (String permission : permissions(input)) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            granted.put(permission, Boolean.TRUE);
        }
        return kind == 1 ? granted : Boolean.TRUE;
    }

    public Object parseResult(int resultCode, Intent data) {
        return kind == 4 ? Boolean.valueOf(resultCode == -1) : new b.a_2(resultCode, data);
    }

    public Object parsePermissions(String[] permissions, int[] grantResults) {
        Map<String, Boolean> result = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return kind == 1 ? result : Boolean.valueOf(result.containsValue(Boolean.TRUE));
    }
}
