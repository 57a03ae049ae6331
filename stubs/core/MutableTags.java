// Stand-in for CameraX's MutableTagBundle, named in CaptureSessionTask's merged library cases; plain, members as called.
package core;

import java.util.Map;

public class MutableTags extends Tags {
    public MutableTags(Map values) {
        super(values);
    }

    public static void create() {
    }
}
