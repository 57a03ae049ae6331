// Stand-in for an AndroidX Activity internal (the back-dispatcher lifecycle observer) named in TaskRunnable's merged library case 17; plain, members as called.
package androidx.activity;

import base.AppBaseActivity;

public final class h_2 {
    public h_2(B_2 dispatcher, AppBaseActivity activity) {
    }
}
