// Stand-in for camera2's OutputConfigurationCompat under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package q;

public class h_2 {
    public Impl a;

    public static class Impl {
        public void j(long streamUseCase) {
        }
    }
}
