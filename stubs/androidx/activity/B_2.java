// Stand-in for AndroidX's OnBackPressedDispatcher under its R8 name, named in TaskRunnable's merged library case 17; plain, no members are called.
package androidx.activity;

public class B_2 {
}
