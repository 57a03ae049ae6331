// Stand-in for CameraX view's PreviewView.StreamState under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package K;

public enum j_2 {
    IDLE
}
