// Stand-in for camera2's Camera2CaptureRequestBuilder under an R8 bucket name, named in CaptureSessionTask's merged library cases; plain, members as called.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

public final class V4 {
    public static CaptureRequest d(Object captureConfig, CameraDevice device, Object options) throws CameraAccessException {
        return null;
    }
}
