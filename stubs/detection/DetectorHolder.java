// Stand-in for kotlin.Lazy (Kotlin stdlib under an invented name): hands on to kotlin.LazyKt.lazy.
package detection;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DetectorHolder {
    private final Lazy<Object> lazy;

    public DetectorHolder(Q1.a_2 initializer) {
        this.lazy = LazyKt.lazy(initializer::a);
    }

    public Object get() {
        return lazy.getValue();
    }
}
