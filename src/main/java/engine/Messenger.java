package engine;

/** The engine's messenger that channels send on. */
public interface Messenger extends io.flutter.plugin.common.BinaryMessenger {
}
