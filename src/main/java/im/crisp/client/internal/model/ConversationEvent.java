package im.crisp.client.internal.model;

/**
 * The visitor's helpdesk conversations changed.
 */
public final class ConversationEvent
{

    public static final class Conversation
    {
    }

}
