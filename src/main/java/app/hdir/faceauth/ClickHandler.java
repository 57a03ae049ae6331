/*
 * Click listener whose behaviour depends on opcode: 0 cancels and closes a FaceActivity, and any
 * other value hides the MainActivity offline layout and reloads its WebView. The target is cast to
 * the activity type that opcode expects, so a mismatched pair fails with ClassCastException on
 * click.
 */
package app.hdir.faceauth;

import android.view.View;
import android.webkit.WebView;
import android.app.Activity;

import id.calsato.hdir.FaceActivity;
import id.calsato.hdir.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public ClickHandler(e.j_2 clickTarget, int opcode) {
        this.opcode = opcode;
        this.target = clickTarget;
    }
    public final int opcode;
    public final e.j_2 target;

    @Override
    public final void onClick(View view) {
        switch (opcode) {
        case 0:
        String pendingResult = FaceActivity.resultJson;
        FaceActivity faceActivity = (FaceActivity) target;
        // Any result other than RESULT_OK makes MainCallbackHandler mode 3 answer the page with
        // the cancel object.
        faceActivity.setResult(Activity.RESULT_CANCELED);
        faceActivity.finish();
        return;
        default:
        MainActivity mainActivity = (MainActivity) target;
        View offlineView = mainActivity.offlineLayout;
        if (offlineView == null) {
            // The Kotlin helper throws for an uninitialized lateinit field, so the throw null
            // after it never runs.
            Intrinsics.throwUninitializedPropertyAccessException("offline");
            throw null;
        }
        // The offline layout is hidden before the page reloads.
        offlineView.setVisibility(View.GONE);
        WebView webView = mainActivity.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("web");
            throw null;
        }
        webView.reload();
        }
    }
}
