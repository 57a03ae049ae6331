// Stand-in for CameraX's processing OutputSurface config, named in CameraTask's and CameraTaskRunnable's merged library cases; plain, members as called.
package cameracore;

public class OutputConfig {
}
