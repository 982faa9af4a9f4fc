package im.crisp.client.internal.network.events.inbound;

import java.io.Serializable;

/**
 * Received with the settings of a website for the current session.
 */
public final class SettingsEvent implements Serializable {

    private final String websiteId;

    private final String sessionId;

    public SettingsEvent(String websiteId, String sessionId) {
        this.websiteId = websiteId;
        this.sessionId = sessionId;
    }

    /**
     * Name of the chatbox's ThemeColors.Color; none means the default colour.
     */
    private String themeColor;

    public SettingsEvent(String websiteId, String sessionId, String themeColor) {
        this(websiteId, sessionId);
        this.themeColor = themeColor;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public String getWebsiteId() {
        return websiteId;
    }

    public String getSessionId() {
        return sessionId;
    }

}
