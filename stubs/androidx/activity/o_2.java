// Stand-in for an AndroidX Activity internal (ComponentActivity's companion) named in TaskRunnable's merged library case 17; plain, members as called.
package androidx.activity;

public class o_2 {
    public static int Y_3;
}
