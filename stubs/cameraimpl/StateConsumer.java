// Stand-in for CameraX's Consumer, named in CameraTask's merged library cases; plain, members as called.
package cameraimpl;

public interface StateConsumer {
    void accept(StateValue value);
}
