// Stand-in for the ad library com.otaku.ad.waterfall: the open-ad callback.
package com.otaku.ad.waterfall.listener;

public interface OpenAdsListener {
    void onShowAdComplete();
}
