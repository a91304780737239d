/*
 * FiveStarsDialog calls this when the user chooses Not Now, after resetting the launch count.
 */
package com.elterix.anime.live.ui.helper.rating;

public interface NotNowListener {
    void onNotNow();
}
