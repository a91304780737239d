/*
 * Holds the display data for one promoted app entry: title, icon and main image URLs, a target URL
 * and a rating. Each setter returns the same instance so an entry can be built in one chained
 * expression, and each getter returns whatever was last set, or null and 0.0 when nothing was.
 */
package com.elterix.anime.live.config.moreapp;

public class AppNativeAds {
    private String title;
    private String iconUrl;
    private String mainImageUrl;
    private String actionUrl;
    private double rating;


    public String getIconUrl() {
        return iconUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public double getRating() {
        return rating;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returning this allows chains such as new
     * AppNativeAds().setTitle(t).setIconUrl(u).setRating(4.5).
     */
    public AppNativeAds setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public AppNativeAds setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
        return this;
    }

    public AppNativeAds setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
        return this;
    }

    public AppNativeAds setRating(double rating) {
        this.rating = rating;
        return this;
    }

    public AppNativeAds setTitle(String title) {
        this.title = title;
        return this;
    }

    // Accepted for the builder chain, but the value is not stored.
    public AppNativeAds setText(String text) {
        return this;
    }

    // Accepted for the builder chain, but the value is not stored.
    public AppNativeAds setCacheDuration(long mCacheDuration) {
        return this;
    }
}
