// Stand-in for the ad library com.otaku.ad.waterfall: the popup-ad callbacks.
package com.otaku.ad.waterfall.listener;

public interface PopupAdsListener {
    void onAdClosed();

    void onAdFailed();
}
