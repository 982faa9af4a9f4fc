package im.crisp.client.internal.network.events.outbound;

import java.io.Serializable;
import java.net.URL;

/**
 * Asks for an upload URL for a file; the URL is set once generated.
 */
public final class BucketUrlUploadGenerateEvent implements Serializable {

    private final String id;

    private final String name;

    private final String type;

    private URL url;

    public BucketUrlUploadGenerateEvent(String id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public URL getUrl() {
        return url;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

}
