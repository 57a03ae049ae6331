// Stand-in for AndroidX Lifecycle's MutableLiveData under its R8 name, named in CameraTaskRunnable's merged library cases; plain, members as called.
package androidx.lifecycle;

public class z_2 extends x_2 {
}
