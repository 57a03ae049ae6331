// Stand-in for kotlin.Pair (Kotlin stdlib class under an invented name): first and second value.
package J1;

public final class b_2 {
    public final Object G;
    public final Object H;

    public b_2(Object first, Object second) {
        this.G = first;
        this.H = second;
    }
}
