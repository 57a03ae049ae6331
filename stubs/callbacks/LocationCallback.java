// Stand-in for kotlin.jvm.functions.Function1 (Kotlin stdlib interface under an invented name; old name).
package callbacks;

public interface LocationCallback {
    Object onLocationChanged(Object value);
}
