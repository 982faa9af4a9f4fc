/*
 * Hands one read to a Gson TypeAdapter over the reader's underlying stream.
 */
package adapters;

import com.google.gson.TypeAdapter;
import java.io.IOException;

/** Reads one value through a Gson type adapter. */
public class ValueAdapter {
    private final TypeAdapter adapter;

    public ValueAdapter(TypeAdapter adapter) {
        this.adapter = adapter;
    }

    public Object read(json.JsonTokenReader reader) {
        try {
            return adapter.read(reader.stream());
        } catch (IOException e) {
            // I/O errors are rethrown unchecked, so callers need not declare IOException.
            throw new JsonFormatException(e);
        }
    }
}
