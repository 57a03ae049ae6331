// Stand-in for CameraX's ImageCapture.ScreenFlash, named in CameraTaskRunnable's merged library cases; plain, members as called.
package processing;

public class ScreenFlash {
}
