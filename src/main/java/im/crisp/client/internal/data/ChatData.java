package im.crisp.client.internal.data;

/**
 * Data the website attached to the session.
 */
public final class ChatData
{

    public static final class ChatDataEvent
    {
    }

}
