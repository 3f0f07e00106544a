/*
 * A Runnable that, when run, calls the owner's playTone with the stored amplitude,
 * ToneGenerator.TONE_PROP_BEEP and 180; SoundTask posts three of these at staggered delays.
 */
package app.presentation;

import common.DeviceController;

import android.media.ToneGenerator;

public final class DelayedVibrateTask implements Runnable {
    public final double amplitude;
    public final DeviceController owner;

    public DelayedVibrateTask(DeviceController owner, double amplitude) {
        this.owner = owner;
        this.amplitude = amplitude;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.playTone(this.amplitude, ToneGenerator.TONE_PROP_BEEP, 180);
    }
}
