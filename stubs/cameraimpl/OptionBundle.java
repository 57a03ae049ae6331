// Stand-in for CameraX's Config options bundle, named in CameraTask's merged library cases; plain, members as called.
package cameraimpl;

public class OptionBundle {
    public Object retrieveOption(OptionKey key) {
        return null;
    }
}
