// Stand-in for CameraX's ImageAnalysis.Analyzer (camera library, not served).
package cameracore;

public interface Analyzer {
    void analyze(ImageProxy image);
}
