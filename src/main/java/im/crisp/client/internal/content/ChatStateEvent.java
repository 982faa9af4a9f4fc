package im.crisp.client.internal.content;

/**
 * The chatbox was opened or closed.
 */
public final class ChatStateEvent
{
}
