package adapters;

/** The JSON settings an adapter was made with. */
public final class JsonContext {
}
