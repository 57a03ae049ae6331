// Stand-in for AppCompat's SearchView.SearchAutoComplete as named in DispatchRunnable's merged library case 12; plain, members as called.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public class SearchView$SearchAutoComplete extends View {
    public boolean L;

    public SearchView$SearchAutoComplete(Context context) {
        super(context);
    }
}
