// Stand-in for Play Services' CancellationTokenSource (tasks library, not served; old name): C() = cancel.
package i0;

public interface j_2 {
    void C();
}
