/*
 * Static wrappers that register an audio-recording callback on an AudioRecord, delivered on a
 * chosen executor, and unregister it again.
 */
package X;

import android.media.AudioManager;
import android.media.AudioRecord;

import java.util.concurrent.Executor;

/** AudioRecord calls of API 29. */
public final class AudioRecordApi29Compat {
    public static void c(AudioRecord record, Executor executor, AudioManager.AudioRecordingCallback callback) {
        record.registerAudioRecordingCallback(executor, callback);
    }

    public static void d(AudioRecord record, AudioManager.AudioRecordingCallback callback) {
        record.unregisterAudioRecordingCallback(callback);
    }
}
