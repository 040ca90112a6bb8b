/*
 * Completion listener that passes each finished MediaPlayer to
 * ConnectionSoundPlayer.playSound$releasePlayerOnCompletion and does nothing else.
 */
package app.core;

import android.media.MediaPlayer;

import com.renmedor.android.audio.ConnectionSoundPlayer;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ConnectionSoundPlayer.playSound$releasePlayerOnCompletion(mediaPlayer);
    }
}
