/*
 * Releases each MediaPlayer when it finishes playback, and clears the owner's player field only if
 * it still points at that player.
 */
package app.presentation;

import common.DeviceController;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final DeviceController owner;

    public PlaybackCompletionListener(DeviceController owner) {
        this.owner = owner;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        // A newer player may already be stored by SoundTask; comparing identity keeps it from
        // being cleared.
        if (this.owner.player == mediaPlayer) {
            this.owner.player = null;
        }
    }
}
