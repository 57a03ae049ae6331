// Stand-in for AndroidX Fragment's FragmentManager under its R8 name, named in DispatchRunnable's, CallbackHolder's and BackPressHandler's library parts; plain, members as called.
package androidx.fragment.app;

public class B_2 {
    public void x(boolean force) {
    }
}
