// Stand-in for kotlin.jvm.internal.Ref.BooleanRef (Kotlin stdlib class under an invented name): a boolean box.
package R1;

public final class f {
    public boolean G;
}
