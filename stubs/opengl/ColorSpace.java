// Stand-in for CameraX's GL input format, named in CameraTask's merged library cases; plain, members as called.
package opengl;

public enum ColorSpace {
    DEFAULT,
    YUV
}
