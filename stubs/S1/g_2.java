// Stand-in for kotlin.jvm.internal.Ref.ObjectRef (Kotlin stdlib class under an invented name): an object box.
package S1;

public final class g_2 {
    public Object G;
}
