// Stand-in for androidx.core's ViewCompat as named in DispatchRunnable's merged library case 14; plain, members as called.
package viewsupport;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static WeakHashMap viewAnimators;
}
