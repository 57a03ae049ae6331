// Stand-in for the Kotlin SAM wrapper that makes a Function1 an OnSuccessListener (merged class, not served).
package listeners;

public final class ListenerAdapter implements tasks.SuccessListener {
    // A Function1 under any of its invented names (R1.l_2, functions.Callback or UnaryFunction).
    public final Object function;

    public ListenerAdapter(int kind, Object function) {
        this.function = function;
    }

    public void onSuccess(Object result) {
        if (function instanceof R1.l_2) {
            ((R1.l_2) function).c(result);
        } else {
            ((functions.Callback) function).invoke(result);
        }
    }
}
