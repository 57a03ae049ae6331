// Stand-in for AndroidX Lifecycle's LiveData under its R8 name, named in DispatchRunnable's merged library case 10; plain, members as called.
package androidx.lifecycle;

public class x_2 {
    public static Object k;
    public Object a;
    public Object f;

    public void i(Object value) {
    }

    public void h(Object observer) {
    }

    public void e(Object observer) {
    }
}
