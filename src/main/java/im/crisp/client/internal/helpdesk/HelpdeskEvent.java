package im.crisp.client.internal.helpdesk;

/**
 * The website's helpdesk changed.
 */
public final class HelpdeskEvent
{
}
