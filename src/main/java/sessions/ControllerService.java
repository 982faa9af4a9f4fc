package sessions;

/** The service that drives the camera controller. */
public final class ControllerService {
}
