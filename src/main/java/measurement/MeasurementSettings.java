/*
 * Holds the measurement-enabled flag in memory and, when persist is true, also writes it to the
 * private measurement_settings preferences file.
 */
package measurement;

import android.content.SharedPreferences;

/** Whether measurement is enabled; persisted on request. */
public final class MeasurementSettings extends MeasurementComponent {
    /**
     * Null means no choice has been made; applyEnabled then removes the stored key rather than
     * writing a value.
     */
    public Boolean enabled;

    public MeasurementSettings(base.HostBase host) {
        super(host);
    }

    public void applyEnabled(Boolean enabled, boolean persist) {
        this.enabled = enabled;
        if (persist) {
            // The cast requires host to be a MeasurementHost.
            SharedPreferences.Editor editor = ((MeasurementHost) host).context.getSharedPreferences("measurement_settings", 0).edit();
            if (enabled == null) {
                editor.remove("measurement_enabled");
            } else {
                editor.putBoolean("measurement_enabled", enabled);
            }
            // apply() queues the write in the background rather than blocking the caller.
            editor.apply();
        }
    }
}
