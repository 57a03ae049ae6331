// Stand-in for AndroidX's ActivityResultCallback under another invented name; b.b_2 is the same type.
package results;

public interface ResultCallback extends b.b_2 {
    void onResult(Object result);

    default void a(Object result) {
        onResult(result);
    }
}
