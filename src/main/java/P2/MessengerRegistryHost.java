package P2;

/** A host with its messenger (b) and instance registry (c). */
public class MessengerRegistryHost {
    public Object b;
    /**
     * Both fields are untyped and null until assigned; callers cast them as needed.
     */
    public Object c;
}
