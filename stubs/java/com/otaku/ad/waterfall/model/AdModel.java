// Stand-in for the ad library com.otaku.ad.waterfall: the ids of one ad platform.
package com.otaku.ad.waterfall.model;

public class AdModel {
    private final String name;
    private final String appId;
    private final String bannerId;
    private final String popupId;
    private final String rewardId;
    private final String openId;
    private final int popupTime;

    public AdModel(String name, String appId, String bannerId, String popupId, String rewardId, String openId) {
        this(name, appId, bannerId, popupId, rewardId, openId, 0);
    }

    public AdModel(String name, String appId, String bannerId, String popupId, String rewardId, String openId, int popupTime) {
        this.name = name;
        this.appId = appId;
        this.bannerId = bannerId;
        this.popupId = popupId;
        this.rewardId = rewardId;
        this.openId = openId;
        this.popupTime = popupTime;
    }
}
