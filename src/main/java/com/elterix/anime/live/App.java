/*
 * Application entry point that sets up process-wide services at startup and ties the ad manager to
 * the app's foreground state. onCreate initializes security, encrypted preferences, the database,
 * the downloader and push messaging once per process. The activity callbacks record the most
 * recently started activity in currentActivity, and the process lifecycle observer passes that
 * activity to AdsManager each time the app as a whole returns to the foreground, so an open ad has
 * an activity to appear on.
 */
package com.elterix.anime.live;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.elterix.anime.live.db.DBHelper;
import com.elterix.anime.live.secu.SecuLib;
import com.elterix.anime.live.util.SharedPreferenceUtil;
import com.onesignal.OneSignal;
import com.otaku.ad.waterfall.AdsManager;
import com.otaku.ad.waterfall.listener.OpenAdsListener;
import com.otaku.ad.waterfall.util.AdsLog;

public class App extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Last activity started while no ad was showing; stays null until the first activity starts
     * and is read by onMoveToForeground.
     */
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Track the started activity so the open ad can be shown on it
        registerActivityLifecycleCallbacks(this);
        // Process-level lifecycle: ON_START fires when the whole app moves to the foreground, not
        // for each activity switch, and that event drives onMoveToForeground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        SecuLib.initialize();
        // Application.onCreate runs before any activity, so the encrypted store is ready before
        // screens read the saved configs through SharedPreferenceUtil.
        SharedPreferenceUtil.getInstance().initEncryptedPrefs(this);

        DBHelper.getInstance().init(this);

        // Both timeouts are in milliseconds: a download waits up to 30 seconds to connect and up
        // to 30 seconds between reads.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setReadTimeout(30000).setConnectTimeout(30000)
                .build();
        PRDownloader.initialize(getApplicationContext(), config);

        // Enable verbose OneSignal logging to debug issues if needed.
        OneSignal.initWithContext(this);
        // The second argument sets the in-app visual alert level; NONE keeps log messages off the
        // screen.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.setAppId(getString(R.string.one_signal_app));

        // Tags this device with the package name, which can then be used to target pushes to this
        // app.
        OneSignal.sendTag("pkg_name", "com.elterix.anime.live");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        AdsLog.d("SplashActivity_openads", "onMoveToForeground");
        // Hands over the last recorded activity; AdsManager decides whether an open ad is shown on
        // it.
        AdsManager.getInstance().onForeground(currentActivity);
    }

    /** Request an ad */
    public void showAdIfAvailable(Activity activity, OpenAdsListener listener) {
        AdsLog.d("SplashActivity_openads", "showAdIfAvailable");
        AdsManager.getInstance().showOpenAdIfAvailable(activity, listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an open ad is displayed, activities that start are not recorded, so the ad's own
        // screen never replaces the app activity kept in currentActivity.
        if (!AdsManager.getInstance().isAdShowing()) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
