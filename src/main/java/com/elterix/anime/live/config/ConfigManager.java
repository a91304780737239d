/*
 * Gives the app read access to remote configuration cached in shared preferences. fetchConfig
 * starts a PreConfigFetcher on the thread-pool executor, which downloads the config and writes
 * each section back through the save methods here. The getters parse the stored JSON again on
 * every call. They return null or an empty list when nothing is stored or a key is missing, and
 * the has methods turn those results into yes/no checks for callers.
 */
package com.elterix.anime.live.config;

import android.content.Context;
import android.os.AsyncTask;

import com.elterix.anime.live.config.moreapp.AppNativeAds;
import com.elterix.anime.live.config.redirect.RedirectModel;
import com.elterix.anime.live.secu.SecuLib;
import com.elterix.anime.live.util.SharedPreferenceUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    private static ConfigManager instance;

    private ConfigManager() {

    }

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * Returns at once; stored values change only after the background task finishes, so getters
     * called right after still see the previous config.
     */
    public void fetchConfig(Context context) {
        new PreConfigFetcher(context, getConfigUrl()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns null if no valid community JSON is stored or the "facebook" key is absent.
     */
    public String getFacebookUrl() {
        String url = null;
        try {
            JSONObject communityObj = new JSONObject(SharedPreferenceUtil.getInstance().getStringWithDefault("community_config", ""));
            url = communityObj.getString("facebook");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;

    }

    public String getConfigUrl() {
        // SecuLib's token fills the host part of the URL; only the path is fixed here.
        return "https://" + SecuLib.getToken() + "/anime-live-wallpaper/configs.php";
    }

    /**
     * Builds one AppNativeAds per array element, with rating fixed at 5.0 and cache duration
     * 100000. A missing key or bad JSON stops the loop, but items parsed before the error are
     * still returned: if the third entry lacks "iconUrl", the first two come back.
     */
    public ArrayList<AppNativeAds> getMoreAppAds() {
        ArrayList<AppNativeAds> ads = new ArrayList<>();
        String configJson = SharedPreferenceUtil.getInstance().getStringWithDefault("moreapp_config", "");
        try {
            JSONArray moreAppArr = new JSONArray(configJson);
            for (int i = 0; i < moreAppArr.length(); ++i) {
                JSONObject obj = moreAppArr.getJSONObject(i);
                String title = obj.getString("title");
                String text = obj.getString("text");
                String iconUrl = obj.getString("iconUrl");
                String mainImageUrl = obj.getString("mainImageUrl");
                String actionUrl = obj.getString("actionUrl");
                ads.add(new AppNativeAds()
                        .setTitle(title)
                        .setText(text)
                        .setIconUrl(iconUrl)
                        .setMainImageUrl(mainImageUrl)
                        .setActionUrl(actionUrl)
                        .setRating(5.0)
                        .setCacheDuration(100000L));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ads;
    }

    /**
     * Returns null unless all four keys parse; a stored object without "url" gives null, not a
     * partial model.
     */
    public RedirectModel getRedirectConfig() {
        RedirectModel model = null;
        try {
            JSONObject redirectObj = new JSONObject(SharedPreferenceUtil.getInstance().getStringWithDefault("redirect_config", ""));

            boolean enable = redirectObj.getBoolean("enable");
            String title = redirectObj.getString("title");
            String message = redirectObj.getString("message");
            String url = redirectObj.getString("url");

            model = new RedirectModel(enable, title, message, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Same lookup as getFacebookUrl, using the "shop" key.
     */
    public String getShopUrl() {
        String url = null;
        try {
            JSONObject communityObj = new JSONObject(SharedPreferenceUtil.getInstance().getStringWithDefault("community_config", ""));
            url = communityObj.getString("shop");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Same lookup as getFacebookUrl, using the "tiktok" key.
     */
    public String getTiktokUrl() {
        String url = null;
        try {
            JSONObject communityObj = new JSONObject(SharedPreferenceUtil.getInstance().getStringWithDefault("community_config", ""));
            url = communityObj.getString("tiktok");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Same lookup as getFacebookUrl, using the "youtube" key.
     */
    public String getYoutubeUrl() {
        String url = null;
        try {
            JSONObject communityObj = new JSONObject(SharedPreferenceUtil.getInstance().getStringWithDefault("community_config", ""));
            url = communityObj.getString("youtube");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * True only for a non-null, non-empty value containing "http" anywhere; a bare handle with no
     * scheme gives false.
     */
    public boolean hasFacebook() {
        String url = getFacebookUrl();
        return (url != null && url.length() > 0 && url.contains("http"));
    }

    public boolean hasShop() {
        String url = getShopUrl();
        return (url != null && url.length() > 0 && url.contains("http"));
    }

    public boolean hasTiktok() {
        String url = getTiktokUrl();
        return (url != null && url.length() > 0 && url.contains("http"));
    }

    public boolean hasYoutube() {
        String url = getYoutubeUrl();
        return (url != null && url.length() > 0 && url.contains("http"));
    }

    /**
     * Parses the whole list just to count it; true when at least one entry was read before any
     * parse error.
     */
    public boolean hasMoreApps() {
        return getMoreAppAds().size() > 0;
    }

    /**
     * Stores the raw text without validating it; malformed JSON only shows up later as null or
     * empty results from the getters.
     */
    public void saveCommunityConfig(String jsonString) {
        SharedPreferenceUtil.getInstance().putString("community_config", jsonString);
    }

    public void saveMoreAppConfig(String jsonString) {
        SharedPreferenceUtil.getInstance().putString("moreapp_config", jsonString);
    }

    public void saveRedirectConfig(String jsonString) {
        SharedPreferenceUtil.getInstance().putString("redirect_config", jsonString);
    }

    public void saveUpdateConfig(String jsonString) {
        SharedPreferenceUtil.getInstance().putString("update_config", jsonString);
    }
}
