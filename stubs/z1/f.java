// Stand-in for ML Kit's MlKitContext (ML Kit common, not served; old name): only the members the app calls.
package z1;

public final class f {
    private static final f INSTANCE = new f();

    public static f c() {
        return INSTANCE;
    }

    public Object a(Class<?> component) {
        return new F1.c();
    }
}
