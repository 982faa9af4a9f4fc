package im.crisp.client.internal.error;

/**
 * The chat channels cannot be used; its action retries.
 */
public final class ChannelsException extends Exception
{

    private final transient Runnable action;

    public ChannelsException(String message, Runnable action)
    {
        super(message);
        this.action = action;
    }

    public Runnable getAction()
    {
        return action;
    }

}
