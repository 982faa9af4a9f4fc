package P7;

/** The messaging plugin. */
public final class MessagingPlugin {
}
