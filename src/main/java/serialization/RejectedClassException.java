package serialization;

/**
 * Thrown while deserializing a class that is not on the reader's list.
 */
public class RejectedClassException extends RuntimeException {

    public RejectedClassException(String className) {
        // Message example: "Rejected class com.example.Foo".
        super("Rejected class " + className);
    }

}
