// Stand-in for CameraX's initialization context, named in CameraTask's merged library cases; plain, members as called.
package contexts;

public class InitContext {
}
