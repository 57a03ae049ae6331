/*
 * A UI-thread job posted by the offline worker (CameraTaskRunnable type 7). Mode 8 is the only one:
 * no location was read, so the entry is refused like the other refusals and the buttons stay
 * disabled.
 */
package app.camera;

import id.calsato.hdir.OfflineActivity;

public final class UiAction implements Runnable {
    public final int mode;
    public final Object target;

    public UiAction(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        OfflineActivity offlineActivity = (OfflineActivity) target;
        offlineActivity.showStatus("Absen tidak bisa disimpan: lokasi belum terbaca. Nyalakan GPS lalu coba lagi.", true);
        offlineActivity.setButtonsEnabled(false);
    }
}
