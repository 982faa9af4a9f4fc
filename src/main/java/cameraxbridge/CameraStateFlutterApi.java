package cameraxbridge;

import messaging.BinaryMessenger;

/** The Dart side's camera state API, reached through messenger. */
public final class CameraStateFlutterApi {
    public final BinaryMessenger messenger;

    /**
     * Keeps only the messenger; no instance manager is held.
     */
    public CameraStateFlutterApi(BinaryMessenger messenger) {
        this.messenger = messenger;
    }
}
