package com.elterix.anime.live.ui.helper.rating;

/**
 * In store-only mode this may fire on reaching the threshold and again from OK.
 */
public interface ReviewListener {
    /**
     * Called when user send review.
     *
     * @param rating Provided rate
     */
    void onReview(int rating);
}
