// Stand-in for CameraX view's PreviewViewImplementation under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package K;

public class l_2 {
}
