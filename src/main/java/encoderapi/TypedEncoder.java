package encoderapi;

/** The object encoder registered for one class. */
public interface TypedEncoder extends ObjectEncoder {
}
