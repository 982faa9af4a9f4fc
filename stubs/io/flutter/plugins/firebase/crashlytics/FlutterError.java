// Stand-in for FlutterFire Crashlytics' FlutterError: an error reported from Dart.
package io.flutter.plugins.firebase.crashlytics;

public final class FlutterError extends Exception {
    public FlutterError(String message) {
        super(message);
    }
}
