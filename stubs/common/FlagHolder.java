// Stand-in for kotlin.jvm.internal.Ref.BooleanRef (Kotlin stdlib class under an invented name): a boolean box.
package common;

public final class FlagHolder {
    public boolean value;
}
