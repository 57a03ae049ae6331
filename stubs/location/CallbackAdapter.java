// Stand-in for a Kotlin-lambda-to-Function SAM wrapper of CameraX (camera library, not served).
package location;

import callbacks.SuccessHandler;

public final class CallbackAdapter {
    public final SuccessHandler function;

    public CallbackAdapter(int mode, SuccessHandler function) {
        this.function = function;
    }

    public Object apply(Object input) {
        return function.invoke(input);
    }
}
