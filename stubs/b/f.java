// Stand-in for AndroidX's ActivityResultLauncher (activity library, not linkable here); launch is also called as a(x).
package b;

public abstract class f extends launcher.ResultLauncher {
    public final void a(Object input) {
        launch(input);
    }
}
