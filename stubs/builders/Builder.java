// Stand-in for CameraX's Preview/ImageAnalysis/ImageCapture builders (camera library, not served): only the members the app calls.
package builders;

import camera.ImageCaptureUseCase;

import cameraimpl.OptionsConfig;

import cameracore.PreviewUseCase;

public final class Builder {
    public final OptionsConfig config = new OptionsConfig();

    public Builder(int kind) {
    }

    public PreviewUseCase buildPreview() {
        return new PreviewUseCase();
    }

    public ImageCaptureUseCase buildImageCapture() {
        return new ImageCaptureUseCase();
    }
}
