/*
 * Immutable value holding the redirect settings: an on/off flag plus the title, message and url
 * shown with it. All four fields are set once in the constructor and are only read back through
 * the getters.
 */
package com.elterix.anime.live.config.redirect;

/**
 * The stored redirect config: when enabled, the splash offers to open url instead of the app.
 */
public class RedirectModel {
    private boolean enable;
    private String title;
    private String message;
    private String url;

    public RedirectModel(boolean enable, String title, String message, String url) {
        this.enable = enable;
        this.title = title;
        this.message = message;
        this.url = url;
    }

    public boolean isEnabled() {
        return enable;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
