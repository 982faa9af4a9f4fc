/*
 * Read-only view of configuration options, looked up by ConfigKey.
 */
package app.runner;

public interface Source {
    Object getOption(ConfigKey key);
}
