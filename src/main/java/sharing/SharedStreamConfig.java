/*
 * Provides sessions from a Source configuration given at construction.
 */
package sharing;

import app.runner.SessionProvider;
import app.runner.Source;

public final class SharedStreamConfig implements SessionProvider {
    public final Source config;

    public SharedStreamConfig(Source config) {
        this.config = config;
    }
}
