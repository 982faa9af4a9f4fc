package im.crisp.client.internal.channels;

/**
 * The channels a website can be reached through.
 */
public final class ChannelList
{

    public static final class Channel
    {
    }

}
