// Stand-in for the ad library com.otaku.ad.waterfall: the rewarded-ad callbacks.
package com.otaku.ad.waterfall.listener;

public interface RewardAdListener {
    void onClosed();

    void onFailed();

    void onRewarded();
}
