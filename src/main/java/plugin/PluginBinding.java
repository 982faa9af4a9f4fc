package plugin;

/** A plugin's binding to the engine. */
public final class PluginBinding {
}
