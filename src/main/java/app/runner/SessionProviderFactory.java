/*
 * Single-method factory that produces session providers.
 */
package app.runner;

public interface SessionProviderFactory {
    SessionProvider createSessionProvider();
}
