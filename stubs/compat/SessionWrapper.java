// Stand-in for camera2's SessionConfigurationCompat, named in CaptureSessionTask's merged library cases; plain, members as called.
package compat;

import android.hardware.camera2.CaptureRequest;

public class SessionWrapper {
    public Impl impl;

    public SessionWrapper(Object outputs, Object executor, Object callback) {
    }

    public static class Impl {
        public void setInputConfig(Object inputConfig) {
        }

        public void setSessionParameters(CaptureRequest request) {
        }
    }
}
