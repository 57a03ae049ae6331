// Stand-in for a value a CameraX Consumer takes, named in CameraTask's merged library cases; plain, members as called.
package cameraimpl;

public interface StateValue {
}
