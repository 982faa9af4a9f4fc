/*
 * Declares the option key under which a session's mode is stored.
 */
package app.runner;

public interface SessionProvider {
    ConfigKey SESSION_MODE = new ConfigKey("session.mode");
}
