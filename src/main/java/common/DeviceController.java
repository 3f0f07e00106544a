package common;

import app.presentation.SoundTask;
import app.presentation.WindowFlagTask;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Handles channel "ops/device": sounds, media playback, keep-screen-on and lock task mode. Each
 * call posts its task on the main looper and answers true.
 */
public final class DeviceController implements MethodChannel.MethodCallHandler {
    public final Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    // The player playing now, or null. SoundTask replaces it, PlaybackCompletionListener clears it.
    public MediaPlayer player;

    public DeviceController(Activity activity) {
        this.activity = activity;
    }

    /** Plays one tone; volume 0..1 is scaled to ToneGenerator's 0..100. */
    public void playTone(double volume, int toneType, int durationMs) {
        ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, (int) (volume * ToneGenerator.MAX_VOLUME));
        tone.startTone(toneType, durationMs);
        // The generator is released shortly after its tone is over.
        handler.postDelayed(tone::release, durationMs + 100L);
    }

    /** Plays the default sound of a RingtoneManager type (1 ringtone, 2 notification, 4 alarm). */
    public void playSystemSound(int type, double volume) {
        Ringtone ringtone = RingtoneManager.getRingtone(activity, RingtoneManager.getDefaultUri(type));
        // null when the sound can't be opened; then nothing plays.
        if (ringtone != null) {
            ringtone.setVolume((float) volume);
            ringtone.play();
        }
    }

    @Override // io.flutter.plugin.common.MethodChannel.MethodCallHandler
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "playSound":
                handler.post(new SoundTask(this, call.argument("name"), volume(call), 0));
                break;
            case "playUrl":
                handler.post(new SoundTask(this, call.argument("url"), volume(call), 1));
                break;
            case "keepScreenOn":
                handler.post(new WindowFlagTask(Boolean.TRUE.equals(call.argument("enabled")), this, 0));
                break;
            case "lockTask":
                handler.post(new WindowFlagTask(Boolean.TRUE.equals(call.argument("enabled")), this, 1));
                break;
            default:
                result.notImplemented();
                return;
        }
        result.success(true);
    }

    // A missing volume plays at full volume.
    private static double volume(MethodCall call) {
        Number volume = call.argument("volume");
        return volume == null ? 1.0 : volume.doubleValue();
    }
}
