package b4;

/** Builder of several kinds; kind 4 collects a stream spec's values. */
public final class StreamSpecBuilder {
    public final int kind;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Boolean f_3;

    public StreamSpecBuilder(int kind) {
        this.kind = kind;
    }

    /** The web view registrar's codec (b = messenger, c = instance manager). */
    public G7.InstanceIdMessageCodec F() {
        // A new codec is built on every call; c must hold an InstanceManager or the cast throws.
        return new G7.InstanceIdMessageCodec((cameraxbridge.InstanceManager) c);
    }
}
