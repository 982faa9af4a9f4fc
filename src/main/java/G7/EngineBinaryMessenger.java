package G7;

/** The messenger of the Flutter engine. */
public interface EngineBinaryMessenger extends io.flutter.plugin.common.BinaryMessenger {
}
