package com.elterix.anime.live.ui.helper.rating;

/**
 * Called before the dialog is disabled. Must be set before Never is pressed.
 */
public interface NeverRateAppListener {
    /**
     * Called when user press NEVER button
     */
    void onNeverRateApp();
}
