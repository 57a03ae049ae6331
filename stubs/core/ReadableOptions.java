// Stand-in for CameraX's Config, named in CaptureSessionTask's merged library cases; plain, members as called.
package core;

public interface ReadableOptions {
    Object retrieve(Option option, Object fallback);
}
