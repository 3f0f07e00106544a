/*
 * A Runnable that applies one window-related switch on the owner's activity. Mode 0 adds or clears
 * FLAG_KEEP_SCREEN_ON on the activity window according to enabled; any other mode starts or stops
 * lock task mode.
 */
package app.presentation;

import common.DeviceController;

import android.view.WindowManager;

public final class WindowFlagTask implements Runnable {
    public final boolean enabled;
    public final int mode;
    public final DeviceController owner;

    public WindowFlagTask(boolean enabled, DeviceController owner, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // Nothing is caught here, so a null window reaches the caller.
                if (this.enabled) {
                    this.owner.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    this.owner.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                break;
            default:
                try {
                    if (this.enabled) {
                        // Any exception from startLockTask or stopLockTask is caught and dropped,
                        // so enabling or disabling can fail without notice.
                        this.owner.activity.startLockTask();
                    } else {
                        this.owner.activity.stopLockTask();
                    }
                } catch (Exception ignored) {
                }
                break;
        }
    }
}
