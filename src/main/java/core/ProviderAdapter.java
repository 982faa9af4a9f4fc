package core;

import functions.Mapper;

/** Kind 11: maps a value to the future the mapper gives for it. */
public final class ProviderAdapter implements futures.Transformer {
    public final Mapper mapper;
    public final int kind;

    public ProviderAdapter(Mapper mapper, int kind) {
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        // Passes the value straight to the mapper and returns its future as it is.
        return mapper.create(value);
    }
}
