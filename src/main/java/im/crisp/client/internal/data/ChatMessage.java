package im.crisp.client.internal.data;

import im.crisp.client.external.data.message.content.Content;
import im.crisp.client.internal.content.FileContent;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

/**
 * A chat message; its content is stored as JSON under its class name.
 */
public final class ChatMessage implements Serializable {

    public enum From {
        USER,
        OPERATOR
    }

    private final long fingerprint;

    private transient Content content;

    private final From from;

    private final Origin origin;

    private final MessageUser user;

    private final Date date;

    private boolean groupStart;

    private boolean groupEnd = true;

    private boolean sending;

    private boolean failed;

    private boolean read;

    private boolean readMarkerVisible;

    public ChatMessage(long fingerprint, Content content, From from, Origin origin,
                       MessageUser user, Date date) {
        this.fingerprint = fingerprint;
        this.content = content;
        this.from = from;
        this.origin = origin;
        this.user = user;
        this.date = date;
        this.sending = from == From.USER;
    }

    public long getFingerprint() {
        return fingerprint;
    }

    public Content getContent() {
        return content;
    }

    public MessageUser getUser() {
        return user;
    }

    public Date getDate() {
        return date;
    }

    public Origin getOrigin() {
        return origin;
    }

    public boolean isFromUser() {
        return from == From.USER;
    }

    public boolean isFromOperator() {
        return from == From.OPERATOR;
    }

    public boolean isFile() {
        return content instanceof FileContent;
    }

    public boolean isGroupStart() {
        return groupStart;
    }

    public void setGroupStart(boolean groupStart) {
        this.groupStart = groupStart;
    }

    public boolean isGroupEnd() {
        return groupEnd;
    }

    public void setGroupEnd(boolean groupEnd) {
        this.groupEnd = groupEnd;
    }

    public boolean isSending() {
        return sending;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isReadMarkerVisible() {
        return readMarkerVisible;
    }

    public void setReadMarkerVisible(boolean readMarkerVisible) {
        this.readMarkerVisible = readMarkerVisible;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(content != null ? content.getClass().getName() : null);
        out.writeObject(content != null ? content.toJSON() : null);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String type = (String) in.readObject();
        String json = (String) in.readObject();
        content = type != null ? Content.fromJSON(type, json) : null;
    }

    /**
     * Where a message comes from.
     */
    public static final class Origin implements Serializable {

        public enum Type {
            LOCAL,
            NETWORK
        }

        private final Type type;

        public Origin(Type type) {
            this.type = type;
        }

        public Type getType() {
            return type;
        }

    }

}
