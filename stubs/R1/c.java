// Stand-in for kotlin.jvm.internal.Intrinsics under the older invented name: the same members as S1.c.
package R1;

public final class c extends S1.c {
}
