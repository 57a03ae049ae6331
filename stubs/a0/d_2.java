// Stand-in for core-splashscreen's SplashScreen.KeepOnScreenCondition (not linkable here): b() = shouldKeepOnScreen.
package a0;

public interface d_2 {
    boolean b();
}
