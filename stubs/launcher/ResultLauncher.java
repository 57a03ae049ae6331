// Stand-in for AndroidX's ActivityResultLauncher (activity library, not linkable here); b.f and result.ResultLauncher are the same type.
package launcher;

public abstract class ResultLauncher {
    public abstract void launch(Object input);
}
