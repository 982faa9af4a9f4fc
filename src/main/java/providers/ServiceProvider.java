package providers;

import sessions.ControllerService;

/** Provides the controller service. */
public interface ServiceProvider {
    ControllerService provide();
}
