// Stand-in for ML Kit's face detector component (face detection, not served; old name): only the members the app reads.
package F1;

public final class c {
    public final Cache a = new Cache();
    public final Object b = null;

    public static final class Cache {
        public Object b(Object options) {
            return new f();
        }
    }
}
