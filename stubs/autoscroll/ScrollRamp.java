// Stand-in for androidx.core's AutoScrollHelper.ClampedScroller as named in DispatchRunnable's merged library case 14; plain, members as called.
package autoscroll;

public class ScrollRamp {
    public long startTime;
    public long stopTime;
    public long deltaTime;
    public float stopValue;
    public int effectiveRampDown;
    public float targetVelocityY;

    public float getValueAt(long time) {
        return 0f;
    }
}
