package im.crisp.client.internal.model;

public final class MessagesEvent
{
}
