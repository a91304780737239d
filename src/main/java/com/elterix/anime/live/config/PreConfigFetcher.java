/*
 * Background task that posts the app's token and signature hash to the config endpoint and spreads
 * the JSON reply across the app. doInBackground runs applyConfigs off the main thread, and
 * requestConfig makes a blocking OkHttp call that returns the parsed object or null. applyConfigs
 * needs all five sections before it applies any of them. It then pushes ad settings into
 * AdsManager and stores the update, redirect, community and more-app sections through
 * ConfigManager's save methods. Network or parse failures are logged and leave the previously
 * stored configs as they were.
 */
package com.elterix.anime.live.config;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.elterix.anime.live.secu.SecuLib;
import com.elterix.anime.live.util.LogDebug;
import com.otaku.ad.waterfall.AdsManager;
import com.otaku.ad.waterfall.model.AdModel;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreConfigFetcher extends AsyncTask<Void, Void, Void> {
    private final String tag = this.getClass().getSimpleName();
    /**
     * Kept for the task's lifetime so requestConfig can compute the signature hash.
     */
    private Context context;
    private String url;

    public PreConfigFetcher(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    private void applyConfigs() {
        JSONObject responseObj = requestConfig(this.url);
        if (responseObj != null) {
            try {
                // All five lookups run before any apply call, so a reply lacking one section, such
                // as no "moreapp_config", changes nothing at all.
                JSONObject adJson = responseObj.getJSONObject("ads_config");
                JSONObject updateJson = responseObj.getJSONObject("update_config");
                JSONObject redirectJson = responseObj.getJSONObject("redirect_config");
                JSONObject communityJson = responseObj.getJSONObject("community_config");
                JSONArray moreAppJson = responseObj.getJSONArray("moreapp_config");

                applyAdConfig(adJson);
                applyUpdateConfig(updateJson);
                applyRedirectConfig(redirectJson);
                applyCommunityConfig(communityJson);
                applyMoreAppConfig(moreAppJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        applyConfigs();
        return null;
    }

    /**
     * Applies waterfall order, ad time, spacing and banner flag in that order, then one AdModel
     * per array entry. A missing key aborts the rest: without "ad_spacing", the waterfall and ad
     * time are set but spacing, banner and models are not. Models go through addAdModel one by
     * one; nothing here clears earlier ones.
     */
    public void applyAdConfig(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                JSONArray order = jsonObject.getJSONArray("ad_waterfall");
                ArrayList<String> adOrder = new ArrayList<>();

                for (int i = 0; i < order.length(); ++i) {
                    adOrder.add(order.getString(i));
                }
                AdsManager.getInstance().setAdWaterfall(adOrder);

                long adTime = jsonObject.getLong("ad_time");
                AdsManager.getInstance().setAdTime(adTime);

                int adSpacing = jsonObject.getInt("ad_spacing");
                AdsManager.getInstance().setAdSpacing(adSpacing);

                boolean showBanner = jsonObject.getBoolean("show_banner");
                AdsManager.getInstance().setShowBanner(showBanner);

                JSONArray jsonArray = jsonObject.getJSONArray("ad_model");

                // A bad entry stops the loop, so models before it are already added and those
                // after it are skipped.
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject adModelJson = jsonArray.getJSONObject(i);
                    String name = adModelJson.getString("name");
                    String appId = adModelJson.getString("app_id");
                    String bannerId = adModelJson.getString("banner_id");

                    String popupId = adModelJson.getString("popup_id");
                    String rewardId = adModelJson.getString("reward_id");
                    String openId = adModelJson.getString("open_id");
                    int popupTime = adModelJson.getInt("popup_time");

                    AdsManager.getInstance().addAdModel(new AdModel(name, appId, bannerId, popupId, rewardId, openId, popupTime));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void applyCommunityConfig(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                LogDebug.logDebug(tag, "fetchCommunity: " + jsonObject.toString());
                ConfigManager.getInstance().saveCommunityConfig(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Blocking network call; it must run off the main thread, as it does from doInBackground.
     */
    public JSONObject requestConfig(String url) {
        LogDebug.logDebug(tag, "loadUrl: " + url);
        JSONObject params = new JSONObject();
        try {
            // If building the params fails, the request still goes out carrying whatever keys were
            // added before the error.
            params.put("token", SecuLib.getToken());
            params.put("sign", SecuLib.getSignatureHash(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

        RequestBody body = RequestBody.create(MEDIA_TYPE, params.toString());

        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();

            // The HTTP status is not checked; a reply body that is not JSON ends in a
            // JSONException and a null return.
            Response response = okHttpClient.newCall(request).execute();
            ResponseBody responseBody = response.body();
            // string() reads the entire body into memory and closes it.
            String result = responseBody.string();
            LogDebug.logDebug(tag, "response: " + result);
            return new JSONObject(result);
        } catch (IOException | JSONException e) {
            // Only the message is logged; control falls through to the null return.
            Log.e(tag, "" + e.getLocalizedMessage());
        }

        return null;
    }

    /**
     * Saved as array text, which ConfigManager.getMoreAppAds parses back into ad items.
     */
    public void applyMoreAppConfig(JSONArray jsonArray) {
        if (jsonArray != null) {
            try {
                String json = jsonArray.toString();
                ConfigManager.getInstance().saveMoreAppConfig(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stored as-is; ConfigManager.getRedirectConfig later expects "enable", "title", "message" and
     * "url" in it.
     */
    public void applyRedirectConfig(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                String json = jsonObject.toString();
                ConfigManager.getInstance().saveRedirectConfig(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void applyUpdateConfig(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                String json = jsonObject.toString();
                LogDebug.logDebug(tag, "update_json: " + jsonObject);
                ConfigManager.getInstance().saveUpdateConfig(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Nothing runs on the main thread afterwards; callers see new values only by reading the
     * stored configs again.
     */
    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);
    }
}
