package json;

import com.google.gson.stream.JsonReader;
import java.io.IOException;
import java.io.Reader;

/** Reads JSON tokens; peek() gives the token's ordinal plus one, so 10 is the end of the document. */
public final class JsonTokenReader {
    /**
     * Lenient by default; stream() applies the flag before every use, so a change takes effect on
     * the next read.
     */
    public boolean lenient = true;
    private final JsonReader in;

    public JsonTokenReader(Reader reader) {
        this.in = new JsonReader(reader);
    }

    /** The underlying reader, in the current strictness. */
    public JsonReader stream() {
        in.setLenient(lenient);
        return in;
    }

    public int peek() {
        try {
            // Example: END_DOCUMENT has ordinal 9 and gives 10.
            return stream().peek().ordinal() + 1;
        } catch (IOException e) {
            // I/O failures surface unchecked, as JsonFormatException.
            throw new adapters.JsonFormatException(e);
        }
    }
}
