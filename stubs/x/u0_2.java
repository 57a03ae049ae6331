// Stand-in for CameraX's SessionConfig under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package x;

import android.hardware.camera2.params.InputConfiguration;

import java.util.ArrayList;

public class u0_2 {
    public ArrayList a;
    public Object d;
    public H_2 g;
    public InputConfiguration h;
}
