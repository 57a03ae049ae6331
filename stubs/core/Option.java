// Stand-in for CameraX's Config.Option, named in CaptureSessionTask's merged library cases; plain, members as called.
package core;

public class Option {
}
