// Stand-in for ML Kit's MlKitContext (ML Kit common, not served): only the members the app calls.
package mlcontext;

import facedetect.DetectorComponents;

public final class ComponentContext {
    private static final ComponentContext INSTANCE = new ComponentContext();

    public static ComponentContext getInstance() {
        return INSTANCE;
    }

    public Object get(Class<?> component) {
        return new DetectorComponents();
    }
}
