/*
 * Reacts to platform recording-configuration changes by finding the entry for the wrapped stream's
 * audio session and passing its silenced flag to the stream's listener.
 */
package W;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;

import java.util.List;

/** Tells the stream's callback, on its executor, whether the platform silenced the stream. */
public final class AudioSilenceRecordingCallback extends AudioManager.AudioRecordingCallback {
    public final AudioRecordStream a;

    public AudioSilenceRecordingCallback(AudioRecordStream stream) {
        this.a = stream;
    }

    @Override
    public final void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        for (AudioRecordingConfiguration config : configs) {
            if (config.getClientAudioSessionId() == a.a.getAudioSessionId()) {
                boolean silenced = config.isClientSilenced();
                // Executor i must be set on the stream before registration; listener h is read
                // only when the task runs.
                a.i.execute(() -> a.h.a(silenced));
                // Stops at the first match, so each change gives at most one notification.
                return;
            }
        }
    }
}
