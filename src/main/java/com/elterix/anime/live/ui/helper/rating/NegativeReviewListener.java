package com.elterix.anime.live.ui.helper.rating;

/**
 * Receives the rating truncated to int. Setting this listener replaces the feedback email.
 */
public interface NegativeReviewListener {
    /**
     * Called when user sets bar rate lower than threshold
     *
     * @param rating Provided rate
     */
    void onNegativeReview(int rating);
}
