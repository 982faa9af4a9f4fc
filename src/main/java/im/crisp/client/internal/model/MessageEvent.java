package im.crisp.client.internal.model;

public final class MessageEvent
{
}
