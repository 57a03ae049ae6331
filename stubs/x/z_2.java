// Stand-in for CameraX's CameraInternal under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package x;

public class z_2 {
    public Info f() {
        return null;
    }

    public State i() {
        return null;
    }

    public static class Info {
        public int b() {
            return 0;
        }
    }

    public static class State {
        public void d(Object observer) {
        }
    }
}
