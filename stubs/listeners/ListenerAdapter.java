// Stand-in for the Kotlin SAM wrapper that makes a Function1 an OnSuccessListener (merged class, not served).
package listeners;

import kotlin.jvm.functions.Function1;

public final class ListenerAdapter implements tasks.SuccessListener {
    public final Object function;

    public ListenerAdapter(int kind, Object function) {
        this.function = function;
    }

    public void onSuccess(Object result) {
        ((Function1) function).invoke(result);
    }
}
