package app.presentation;

import common.DeviceController;

import android.app.Activity;

/**
 * Mode 0 toggles the keep-screen-on flag. Any other mode starts or stops lock task mode.
 */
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
                // Nothing is caught here, so a failed cast or a null window reaches the caller.
                boolean keepOn = this.enabled;
                DeviceController controller = this.owner;
                // toggle keeping the screen on
                if (keepOn) {
                    ((Activity) controller.activity).getWindow().addFlags(128);
                } else {
                    ((Activity) controller.activity).getWindow().clearFlags(128);
                }
                break;
            default:
                boolean locked = this.enabled;
                DeviceController target = this.owner;
                // Exceptions from startLockTask or stopLockTask are swallowed, so a refused change
                // is ignored.
                try {
                    if (locked) {
                        ((Activity) target.activity).startLockTask();
                    } else {
                        ((Activity) target.activity).stopLockTask();
                    }
                } catch (Exception ignored) {
                }
                break;
        }
    }
}
