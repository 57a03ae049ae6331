// Stand-in for camera2's OutputConfigurationCompat, named in CaptureSessionTask's merged library cases; plain, members as called.
package compat;

public class OutputWrapper {
    public Impl impl;

    public static class Impl {
        public void setStreamUseCase(long streamUseCase) {
        }
    }
}
