// Stand-in for CameraX's Config.Option, named in CameraTask's merged library cases; plain, members as called.
package cameraimpl;

public class OptionKey {
}
