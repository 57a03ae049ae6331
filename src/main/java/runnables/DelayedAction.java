package runnables;

import id.calsato.hdir.MainActivity;

/**
 * Kind 9 is the splash timer: when it runs, the splash stops waiting for the page.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public DelayedAction(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.splashDone = true;
    }
}
