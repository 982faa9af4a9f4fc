package G7;

/** The messenger of the Flutter engine. */
public interface f_2 extends io.flutter.plugin.common.BinaryMessenger {
}
