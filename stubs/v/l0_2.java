// Stand-in for CameraX's SurfaceRequest.TransformationInfoListener under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package v;

public interface l0_2 {
    void a(j_2 info);
}
