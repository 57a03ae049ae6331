// Stand-in for CameraX's CameraControl.OperationCanceledException under its R8 name, named in MainThreadTask's merged library default case; plain, members as called.
package v;

public class l_2 extends Exception {
    public l_2(String message) {
        super(message);
    }
}
