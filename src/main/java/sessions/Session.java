/*
 * Groups a camera session's error handler, controller service and video processor, fixed at
 * construction, with an active flag and a lock object; the active flag starts false.
 */
package sessions;

/** A camera session: its error handler, controller service and video processor. */
public final class Session {
    public final ErrorHandler errorHandler;
    public final ControllerService controllerService;
    public final VideoProcessor videoProcessor;
    public final Object lock = new Object();
    public boolean active;

    public Session(ErrorHandler errorHandler, ControllerService controllerService, VideoProcessor videoProcessor) {
        this.errorHandler = errorHandler;
        this.controllerService = controllerService;
        this.videoProcessor = videoProcessor;
    }
}
