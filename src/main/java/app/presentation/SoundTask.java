/*
 * A Runnable that plays one sound through the shared DeviceController. Mode 0 treats soundName as
 * one of six fixed names mapped to tones, a triple beep or system ringtones, and quietly ignores
 * unknown names and any error. Any other mode treats soundName as a media data source, replaces
 * the owner's current MediaPlayer with a new one and hands its release to
 * PlaybackCompletionListener.
 */
package app.presentation;

import common.DeviceController;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.util.Log;

public final class SoundTask implements Runnable {
    public final int mode;
    public final DeviceController owner;
    public final String soundName;
    public final double volume;

    public SoundTask(DeviceController owner, String soundName, double volume, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.soundName = soundName;
        this.volume = volume;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                String name = this.soundName;
                try {
                    // Matching is a switch on the name's hashCode with each case confirmed by
                    // equals, so a colliding name falls to break and plays nothing; a null name
                    // throws NullPointerException here, which the catch below swallows.
                    switch (name.hashCode()) {
                        case -836906175:
                            if (name.equals("urgent")) {
                                // The delays are 0, 260 and 520 ms. Each DelayedVibrateTask runs
                                // later through the owner's handler.
                                for (int i = 0; i < 3; i++) {
                                    this.owner.handler.postDelayed(new DelayedVibrateTask(this.owner, this.volume), i * 260L);
                                }
                                break;
                            } else {
                                break;
                            }
                        case 3020035:
                            if (name.equals("bell")) {
                                // bell and ding both use playTone with the volume, differing in
                                // tone type and in the third argument, 450 against 500.
                                this.owner.playTone(this.volume, ToneGenerator.TONE_PROP_BEEP2, 450);
                                break;
                            } else {
                                break;
                            }
                        case 3083518:
                            if (name.equals("ding")) {
                                this.owner.playTone(this.volume, ToneGenerator.TONE_PROP_ACK, 500);
                                break;
                            } else {
                                break;
                            }
                        case 3500592:
                            if (name.equals("ring")) {
                                // ring, alarm and notif ask the owner for the system sound of the
                                // matching RingtoneManager type at the given volume.
                                this.owner.playSystemSound(RingtoneManager.TYPE_RINGTONE, this.volume);
                                break;
                            } else {
                                break;
                            }
                        case 92895825:
                            if (name.equals("alarm")) {
                                this.owner.playSystemSound(RingtoneManager.TYPE_ALARM, this.volume);
                                break;
                            } else {
                                break;
                            }
                        case 105008944:
                            if (name.equals("notif")) {
                                this.owner.playSystemSound(RingtoneManager.TYPE_NOTIFICATION, this.volume);
                                break;
                            } else {
                                break;
                            }
                    }
                } catch (Exception ignored) {
                }
                break;
            default:
                MediaPlayer mediaPlayer = null;
                try {
                    // Only one player is kept: the previous one is released and cleared before a
                    // new one is built, even if the new one later fails.
                    if (this.owner.player != null) {
                        this.owner.player.release();
                        this.owner.player = null;
                    }
                    // The local variable lets the catch release a half-set-up player, since the
                    // owner's field is assigned only after start succeeds.
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
                    mediaPlayer.setDataSource(this.soundName);
                    // The volume is narrowed to float and applied to both channels. MediaPlayer
                    // expects 0.0 to 1.0.
                    mediaPlayer.setVolume((float) this.volume, (float) this.volume);
                    // The listener releases the player once it finishes and clears the owner's
                    // field if it still refers to this player.
                    mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this.owner));
                    // prepare is the blocking form, so loading runs on whichever thread runs this
                    // task.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    this.owner.player = mediaPlayer;
                } catch (Exception e) {
                    // A source that can't be set or prepared leaves no player behind.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    // Failures are logged with the sound name and the exception rather than
                    // thrown.
                    Log.w("SoundTask", "Cannot play " + this.soundName, e);
                }
                break;
        }
    }
}
