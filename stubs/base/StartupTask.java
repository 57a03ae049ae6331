// Stand-in for androidx.profileinstaller's delayed startup task as named in TaskRunnable's merged library cases; plain, members as called.
package base;

import android.content.Context;

public final class StartupTask implements Runnable {
    public StartupTask(Context context, int mode) {
    }

    @Override
    public void run() {
    }
}
