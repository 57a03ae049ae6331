/*
 * Runs one small deferred action per mode, posted to handlers, views or executors. The actions
 * include cancelling a future, clearing references, a self-repeating kiosk refresh, client
 * connection steps, dialog and view callbacks, list auto-scroll frames and handler callback
 * removal. Any mode above 15 drains a SerialExecutor queue, running its tasks one after another on
 * the current thread. The executor's state records whether a drain is in progress. The target's
 * type must match the mode, since every case casts it.
 */
package app.tasks;

import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.B_2;
import androidx.lifecycle.x_2;

import autoscroll.ListAutoScroller;
import autoscroll.ScrollRamp;

import callbacks.Scheduler;

import channels.Channel;

import clients.Client;
import clients.ConnectionManager;

import com.google.android.gms.internal.mlkit_vision_face_bundled.o5;

import connection.Session;

import dispatch.ChannelHandler;

import executors.PendingTask;
import executors.SerialExecutor;

import id.calsato.hdir.KioskActivity;

import java.util.WeakHashMap;

import listenable.ListenableFuture;

import logging.Logger;

import status.Task;

import viewsupport.ViewSupport;

import widgets.DrawableStateView;
import widgets.OverflowPresenter;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DispatchRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    // Always dispatches in mode 7; the second argument is not used.
    public DispatchRunnable(Mapper mapper, int variant) {
        this.mode = 7;
        this.target = mapper;
    }

    // Runs queued tasks until the queue is empty, keeping the thread's interrupt status.
    public void drainQueue() {
        // started ensures the state check and the run-count update happen once, on the first pass
        // under the lock.
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                Runnable runnable;
                // The queue lock is held only to claim the drain and poll the next task, so other
                // threads can enqueue while a task runs.
                synchronized (((SerialExecutor) this.target).queue) {
                    if (!started) {
                        SerialExecutor serialExecutor = (SerialExecutor) this.target;
                        // State 4: another drain is already running.
                        if (serialExecutor.state == 4) {
                            return;
                        }
                        // runCount rises once per drain that actually starts, not once per task.
                        serialExecutor.runCount += 1L;
                        serialExecutor.state = 4;
                        started = true;
                    }
                    runnable = (Runnable) ((SerialExecutor) this.target).queue.poll();
                    if (runnable == null) {
                        // State 1: idle.
                        ((SerialExecutor) this.target).state = 1;
                        return;
                    }
                }
                // Thread.interrupted clears the flag before each task, so no task starts with an
                // interrupt raised during an earlier one. The flags are ORed together and restored
                // on the thread in finally.
                interrupted |= Thread.interrupted();
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    // A RuntimeException is logged and the loop moves on to the next task; Errors
                    // escape to run().
                    o5.c("SequentialExecutor", "Exception while executing runnable " + runnable, e);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                ((ListenableFuture) obj).cancel(true);
                return;
            case 1: {
                RefreshRunnable refreshRunnable = (RefreshRunnable) obj;
                refreshRunnable.target = null;
                refreshRunnable.listener = null;
                return;
            }
            case 2: {
                int defaultFlag = KioskActivity.DEFAULT_FLAG;
                KioskActivity kioskActivity = (KioskActivity) obj;
                kioskActivity.updateClock();
                // Reposts itself on the kiosk handler, so updateClock repeats every 5000 ms until
                // this callback is removed from that handler.
                kioskActivity.handler.postDelayed(this, 5000L);
                return;
            }
            case 3: {
                Session session = (Session) obj;
                Channel channel = session.channel;
                // The session is wrapped in a Mapper with mode 8 and dispatched through the
                // session's channel, which must be a ChannelHandler.
                Mapper mapper = new Mapper(8, session);
                ((ChannelHandler) channel).dispatch(mapper);
                return;
            }
            case 4:
                ((Client) obj).connect();
                return;
            case 5: {
                Logger logger = ((Client) ((Mapper) obj).value).logger;
                // The logged message is the logger's class name followed by the sign-out text.
                logger.log(logger.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            // Posts a new Task in mode 4 to the connection manager's handler instead of running it
            // here.
            case 6:
                ((ConnectionManager) obj).handler.post(new Task(4));
                return;
            case 7: {
                Object value = ((Mapper) obj).value;
                return;
            }
            case 8: {
                androidx.fragment.app.j_2 dialogFragment = (androidx.fragment.app.j_2) obj;
                dialogFragment.y0.onDismiss(dialogFragment.G0);
                return;
            }
            case 9:
                ((B_2) obj).x(true);
                return;
            case 10: {
                Object pendingData;
                // The pending value is swapped out while the lock is held and handed on only after
                // the lock is released.
                synchronized (((x_2) obj).a) {
                    pendingData = ((x_2) obj).f;
                    ((x_2) obj).f = x_2.k;
                }
                ((x_2) obj).i(pendingData);
                return;
            }
            case 11: {
                DrawableStateView drawableStateView = (DrawableStateView) obj;
                // pendingRefresh is cleared before the drawable state update runs.
                drawableStateView.pendingRefresh = null;
                drawableStateView.drawableStateChanged();
                return;
            }
            case 12: {
                SearchView$SearchAutoComplete searchAutoComplete = (SearchView$SearchAutoComplete) obj;
                if (searchAutoComplete.L) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.L = false;
                }
                return;
            }
            case 13: {
                ActionMenuView actionMenuView = ((Toolbar) obj).G;
                // The toolbar's menu view or its presenter may be null; in either case nothing is
                // shown.
                if (actionMenuView != null) {
                    OverflowPresenter overflowPresenter = actionMenuView.c0;
                    if (overflowPresenter != null) {
                        overflowPresenter.showOverflowMenu();
                    }
                }
                return;
            }
            case 14: {
                ListAutoScroller autoScroller = (ListAutoScroller) obj;
                // Does nothing once animating is false, which ends the repost chain below.
                if (autoScroller.animating) {
                    boolean needsReset = autoScroller.needsReset;
                    ScrollRamp scrollRamp = autoScroller.scroller;
                    // A reset restarts the ramp at the current animation time, with no stop time
                    // and a stopValue of 0.5.
                    if (needsReset) {
                        autoScroller.needsReset = false;
                        long startTime = scrollRamp.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scrollRamp.stopTime = -1L;
                        scrollRamp.deltaTime = startTime;
                        scrollRamp.stopValue = 0.5f;
                    }
                    // Animation stops when the ramp has a stop time and the ramp-down period after
                    // it has passed, or when shouldAnimate returns false.
                    if (scrollRamp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scrollRamp.stopTime + scrollRamp.effectiveRampDown || !autoScroller.shouldAnimate()) {
                        autoScroller.animating = false;
                    } else {
                        boolean needsCancelTouch = autoScroller.needsCancelTouch;
                        View view = autoScroller.targetView;
                        if (needsCancelTouch) {
                            autoScroller.needsCancelTouch = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Action 3 is MotionEvent.ACTION_CANCEL, sent once so the view ends
                            // the touch gesture in progress; the event is recycled right after.
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            view.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // A deltaTime of 0 means the ramp was never started, so no elapsed time
                        // can be measured.
                        if (scrollRamp.deltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentTime = AnimationUtils.currentAnimationTimeMillis();
                        float value = scrollRamp.getValueAt(currentTime);
                        long elapsed = currentTime - scrollRamp.deltaTime;
                        scrollRamp.deltaTime = currentTime;
                        // The factor 4v - 4v^2 peaks at v = 0.5. With v = 0.5, 16 ms elapsed and a
                        // velocity of 2.0, the delta is 16 * 1.0 * 2.0 = 32 pixels; at v = 0 or 1
                        // it is 0.
                        int scrollDelta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scrollRamp.targetVelocityY);
                        autoScroller.listView.scrollListBy(scrollDelta);
                        WeakHashMap viewAnimators = ViewSupport.viewAnimators;
                        // Reposting on the next animation frame continues the scroll until a stop
                        // condition above clears animating.
                        view.postOnAnimation(this);
                    }
                }
                return;
            }
            case 15: {
                Scheduler scheduler = (Scheduler) obj;
                // getAndSet(null) claims the pending task atomically, so only one caller removes
                // the callbacks even if several run at once.
                if (((PendingTask) scheduler.task).pending.getAndSet(null) != null) {
                    ((Handler) scheduler.handler).removeCallbacks((PendingTask) scheduler.task);
                }
                return;
            }
            default:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    // An Error skips drainQueue's own reset, so the state is set back to idle
                    // under the lock before rethrowing. Without this it would stay 4 and every
                    // later drain would return at once.
                    synchronized (((SerialExecutor) obj).queue) {
                        ((SerialExecutor) obj).state = 1;
                    }
                    throw e;
                }
        }
    }
}
