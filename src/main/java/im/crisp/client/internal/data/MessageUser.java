package im.crisp.client.internal.data;

import java.io.Serializable;

/**
 * Sender of a chat message.
 */
public final class MessageUser implements Serializable {

    private final String userId;

    public MessageUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

}
