// Stand-in for the ad library com.otaku.ad.waterfall: shows no ad.
package com.otaku.ad.waterfall;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.otaku.ad.waterfall.listener.OpenAdsListener;
import com.otaku.ad.waterfall.listener.PopupAdsListener;
import com.otaku.ad.waterfall.listener.RewardAdListener;
import com.otaku.ad.waterfall.model.AdModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdsManager {

    private static AdsManager instance;

    private final List<AdModel> adModels = new ArrayList<>();
    private List<String> adWaterfall = new ArrayList<>();
    private long adTime;
    private int adSpacing;
    private boolean showBanner;
    private boolean adsEnabled = true;
    private boolean testMode;
    private boolean rewardAvailable;

    public static AdsManager getInstance() {
        if (instance == null) instance = new AdsManager();
        return instance;
    }

    public void init(Context context, boolean testMode, AdModel... models) throws NotSupportPlatformException {
        this.testMode = testMode;
        adModels.addAll(Arrays.asList(models));
    }

    public void addAdModel(AdModel model) {
        adModels.add(model);
    }

    public void setAdWaterfall(List<String> adWaterfall) {
        this.adWaterfall = adWaterfall;
    }

    public void setAdTime(long adTime) {
        this.adTime = adTime;
    }

    public void setAdSpacing(int adSpacing) {
        this.adSpacing = adSpacing;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public void removeAds() {
        adsEnabled = false;
    }

    public void enableAds() {
        adsEnabled = true;
    }

    public void onVipPurchased() {
        adsEnabled = false;
    }

    // Only tests call this: with true, the next rewarded calls reward instead of failing.
    public void setRewardAvailable(boolean rewardAvailable) {
        this.rewardAvailable = rewardAvailable;
    }

    public void showBanner(Activity activity, ViewGroup container) {
    }

    public void showPopup(Activity activity, PopupAdsListener listener) {
        listener.onAdClosed();
    }

    public void showReward(Activity activity, RewardAdListener listener) {
        if (rewardAvailable) {
            listener.onRewarded();
            listener.onClosed();
        } else {
            listener.onFailed();
        }
    }

    public void showOpenAdIfAvailable(Activity activity, OpenAdsListener listener) {
        listener.onShowAdComplete();
    }

    public void onForeground(Activity activity) {
    }

    public boolean isAdShowing() {
        return false;
    }
}
