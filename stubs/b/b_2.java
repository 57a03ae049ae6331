// Stand-in for AndroidX's ActivityResultCallback (activity library, not linkable here).
package b;

public interface b_2 {
    void a(Object result);
}
