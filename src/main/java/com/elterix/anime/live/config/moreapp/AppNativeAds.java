package com.elterix.anime.live.config.moreapp;

/**
 * Plain holder for one native ad entry; every setter returns this so calls can be chained in one
 * expression. Unset strings stay null and an unset rating reads as 0.0.
 */
public class AppNativeAds {
    private String placement;
    private String title;
    private String iconUrl;
    private String coverUrl;
    private double rating;


    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public double getRating() {
        return rating;
    }

    public String getPlacement() {
        return placement;
    }

    public AppNativeAds setTitle(String title) {
        this.title = title;
        return this;
    }

    public AppNativeAds setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public AppNativeAds setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public AppNativeAds setRating(double rating) {
        this.rating = rating;
        return this;
    }

    public AppNativeAds setPlacement(String placement) {
        this.placement = placement;
        return this;
    }

    // Accepted for the builder chain, but the value is not stored.
    public AppNativeAds setTrackingTag(String mTrackingTag) {
        return this;
    }

    // Accepted for the builder chain, but the value is not stored.
    public AppNativeAds setCacheDuration(long mCacheDuration) {
        return this;
    }
}
