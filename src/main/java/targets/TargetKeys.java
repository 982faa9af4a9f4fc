/*
 * Configuration keys "target.class" and "target.name" that identify a target.
 */
package targets;

import app.runner.ConfigKey;

public final class TargetKeys {
    public static final ConfigKey TARGET_CLASS = new ConfigKey("target.class");
    public static final ConfigKey TARGET_NAME = new ConfigKey("target.name");
}
