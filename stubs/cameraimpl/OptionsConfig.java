// Stand-in for CameraX's MutableOptionsBundle / OptionsBundle (camera library, not served).
package cameraimpl;

import java.util.HashMap;
import java.util.Map;

public final class OptionsConfig {
    public final Map<Object, Object> options = new HashMap<>();

    public void insert(Object key, Object value) {
        options.put(key, value);
    }

    public static OptionsConfig from(OptionsConfig source) {
        OptionsConfig copy = new OptionsConfig();
        copy.options.putAll(source.options);
        return copy;
    }
}
