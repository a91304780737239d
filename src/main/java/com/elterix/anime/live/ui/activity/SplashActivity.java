/*
 * Runs the launch sequence: sets up billing and the ad manager with AdMob and Unity ids, grants 5
 * coins on first launch, animates the logo, and starts the config fetch and a background data
 * load. It then waits 3 seconds. When the countdown ends it asks App to show an open ad. Once that
 * completes it opens the next screen: a redirect dialog when the remote config enables one,
 * otherwise MainActivity after a further 500 ms. The countdown timer is the state shared between
 * onCreate and onDestroy.
 */
package com.elterix.anime.live.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elterix.anime.live.App;
import com.elterix.anime.live.R;
import com.elterix.anime.live.config.ConfigManager;
import com.elterix.anime.live.config.redirect.RedirectModel;
import com.elterix.anime.live.purchase.MyBillingManager;
import com.elterix.anime.live.secu.SecuLib;
import com.elterix.anime.live.task.DataLoaderTask;
import com.elterix.anime.live.ui.dialog.RedirectDialog;
import com.elterix.anime.live.util.LogDebug;
import com.elterix.anime.live.util.SharedPreferenceUtil;
import com.otaku.ad.waterfall.AdsManager;
import com.otaku.ad.waterfall.NotSupportPlatformException;
import com.otaku.ad.waterfall.listener.OpenAdsListener;
import com.otaku.ad.waterfall.model.AdModel;
import com.otaku.ad.waterfall.util.AdsLog;

public class SplashActivity extends BaseActivity {

    ImageView imgLogo;

    private final String tag = getClass().getSimpleName();
    /**
     * Seconds remaining, rounded up, written on each tick and zeroed on finish; nothing in this
     * class reads it.
     */
    private long secondsLeft;
    /**
     * Set by startCountdown from onCreate and cancelled in onDestroy, so it is non-null by the
     * time onDestroy runs.
     */
    private CountDownTimer countDownTimer;

    private void startCountdown(long secondsInFuture) {
        // Converts seconds to milliseconds with one tick per second, e.g. 3 gives 3000 ms.
        countDownTimer = new CountDownTimer(secondsInFuture * 1000, 1000L) {
            @Override
            public void onFinish() {
                secondsLeft = 0;
                Application application = getApplication();

                // If the application is not an instance of App, log an error message and
                // continue without showing the app open ad.
                if (!(application instanceof App)) {
                    AdsLog.logInfo(tag, "Failed to cast application to MyApplication.");
                    openNextScreen();
                    return;
                }

                ((App) application).showAdIfAvailable(
                        SplashActivity.this,
                        new OpenAdsListener() {
                            @Override
                            public void onShowAdComplete() {
                                // Next screen.
                                AdsLog.logInfo(tag, "OnShowAdComplete.");
                                openNextScreen();
                            }
                        });
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so adding 1 rounds up: 2400 ms left gives 3, 999 ms
                // gives 1.
                secondsLeft = millisUntilFinished / 1000 + 1;
            }
        }.start();
    }

    private void openNextScreen() {
        final RedirectModel model = ConfigManager.getInstance().getRedirectConfig();
        // A null config or a disabled redirect falls through to MainActivity.
        if (model != null && model.isEnabled()) {
            RedirectDialog redirectDialog = new RedirectDialog(model, new RedirectDialog.Listener() {
                @Override
                public void onCancel() {
                    // Cancelling closes the splash without opening MainActivity.
                    finish();
                }

                @Override
                public void onInstall() {
                    // Install opens the config URL with ACTION_VIEW but leaves the splash open.
                    final Uri uri = Uri.parse(model.getUrl());
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            redirectDialog.show(getSupportFragmentManager(), "redirect");
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    // The fade replaces the default transition and must follow startActivity.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    // Finishing removes the splash from the back stack, so back from MainActivity
                    // does not return here.
                    finish();
                }
            }, 500);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        LogDebug.logVerbose(tag, "sign_: " + SecuLib.getSignatureHash(this));

        // Billing is initialized with this activity before the ads and the data load start.
        MyBillingManager.getInstance().initialize(SplashActivity.this);

        try {
            // Registers two ad networks, AdMob then Unity. Each gets app, banner, popup, reward
            // and open ids from string resources.
            AdsManager.getInstance().init(this,
                    false,
                    new AdModel("admob",
                            getString(R.string.admob_app_id),
                            getString(R.string.admob_banner_id),
                            getString(R.string.admob_popup_id),
                            getString(R.string.admob_reward_id),
                            getString(R.string.admob_open_id)),
                    new AdModel("unity",
                            getString(R.string.unity_app_id),
                            getString(R.string.unity_banner_id),
                            getString(R.string.unity_popup_id),
                            getString(R.string.unity_reward_id),
                            getString(R.string.unity_open_id)));
        } catch (NotSupportPlatformException e) {
            // An unsupported platform only prints the trace; the splash continues without ad
            // setup.
            e.printStackTrace();
        }

        // The default of true makes a missing key count as first launch. Clearing the flag first
        // means the 5 coins are granted once per stored preferences.
        if(SharedPreferenceUtil.getInstance().getBooleanWithDefault("first_launch", true)) {
            SharedPreferenceUtil.getInstance().putBoolean("first_launch", false);
            SharedPreferenceUtil.getInstance().addCoins(5);
        }

        Glide.with(this).load(R.drawable.logo).into(imgLogo);
        Animation animFadeIn = AnimationUtils.loadAnimation(this, R.anim.logo_animation);
        imgLogo.startAnimation(animFadeIn);

        // Fetch config
        ConfigManager.getInstance().fetchConfig(this);

        // Load data
        new DataLoaderTask(getApplicationContext(), new DataLoaderTask.OnUpdateDataListener() {
            // The listener is empty, so finishing the data load does not change when the splash
            // moves on.
            @Override
            public void onDataUpdated() {
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Three seconds before the open ad and the next screen.
        startCountdown(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash that is left before the countdown ends opens nothing.
        countDownTimer.cancel();
    }
}
