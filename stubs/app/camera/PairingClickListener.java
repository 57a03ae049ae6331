// Stand-in for a CameraX surface-result listener lambda, named in CameraTask's merged library cases; plain, members as called.
package app.camera;

public class PairingClickListener {
    public PairingClickListener(int mode, Object futureSetter) {
    }
}
