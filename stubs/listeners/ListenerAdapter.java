// Stand-in for the Kotlin SAM wrapper that makes a Function1 an OnSuccessListener (merged class, not served).
package listeners;

public final class ListenerAdapter {
    // A Function1 under either invented name (R1.l_2, functions.UnaryFunction).
    public final Object function;

    public ListenerAdapter(int kind, Object function) {
        this.function = function;
    }

    public void onSuccess(Object result) {
        if (function instanceof R1.l_2) {
            ((R1.l_2) function).c(result);
        } else {
            ((functions.UnaryFunction) function).invoke(result);
        }
    }
}
