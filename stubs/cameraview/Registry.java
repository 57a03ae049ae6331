// Stand-in for a camera2 internal named in TaskRunnable's merged library cases; plain, members as called.
package cameraview;

public class Registry {
    public Object set;
    public Object map;
}
