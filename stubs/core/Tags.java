// Stand-in for CameraX's TagBundle, named in CaptureSessionTask's merged library cases; plain, members as called.
package core;

import java.util.Map;

public class Tags {
    public static Tags EMPTY;
    public Map values;

    public Tags(Map values) {
    }
}
