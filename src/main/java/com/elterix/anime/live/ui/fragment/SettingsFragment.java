/*
 * Drives the settings screen. onCreateView binds the layout, shows or hides the link buttons
 * according to ConfigManager, sets the audio and theme switches from stored preferences, and
 * registers the fragment as a preference listener until onDestroyView. Preferences are the shared
 * state: clicks and switch toggles only write the "mute" and "theme_dark" flags.
 * onSharedPreferenceChanged reacts to those writes by resyncing the switches, turning wallpaper
 * music on or off, and applying theme changes. The remaining buttons hand off to MenuUtil or open
 * PremiumActivity.
 */
package com.elterix.anime.live.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterix.anime.live.R;
import com.elterix.anime.live.config.ConfigManager;
import com.elterix.anime.live.observables.ThemeChangeObservable;
import com.elterix.anime.live.service.VideoLiveWallpaperService;
import com.elterix.anime.live.ui.activity.PremiumActivity;
import com.elterix.anime.live.util.LogDebug;
import com.elterix.anime.live.util.MenuUtil;
import com.elterix.anime.live.util.SharedPreferenceUtil;

/**
 * Both listener roles feed one loop: switch toggles write preferences, and preference changes
 * update the switches.
 */
public class SettingsFragment extends BaseFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener, CompoundButton.OnCheckedChangeListener {

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This matches the registration in onCreateView, so no preference change reaches a
        // fragment whose switches belong to a destroyed view.
        SharedPreferenceUtil.getInstance().unregisterListener(this);
    }

    private final String tag = this.getClass().getSimpleName();

    @Override
    public void onResume() {
        super.onResume();
        // The premium row is hidden once "vip" is set. Checking in onResume means a purchase made
        // in PremiumActivity hides it on return without rebuilding the view. Only GONE is ever set
        // here.
        if (SharedPreferenceUtil.getInstance().getBoolean("vip"))
            btnPremium.setVisibility(View.GONE);
    }

    /**
     * These fields are filled by SettingsFragment$$ViewBinder during ButterKnife.bind and are null
     * until onCreateView has bound them.
     */
    Switch swtAudio;
    Switch swtTheme;
    LinearLayout btnStore;
    ImageView btnFb;
    ImageView btnYtb;
    ImageView btnTiktok;
    TextView tvVersion;
    TextView tvPowered;
    LinearLayout btnPremium;

    public void share() {
        MenuUtil.getInstance(getContext()).shareApp();
    }


    public void premium() {
        Intent i = new Intent(getContext(), PremiumActivity.class);
        startActivity(i);
    }

    public void rate() {
        MenuUtil.getInstance(getContext()).rateApp();
    }

    /**
     * Flips "mute" instead of touching the switch. The resulting preference change reaches
     * onSharedPreferenceChanged, which updates swtAudio and the wallpaper music.
     */
    public void audioSetting() {
        boolean muteOn = SharedPreferenceUtil.getInstance().getBoolean("mute");
        SharedPreferenceUtil.getInstance().putBoolean("mute", !muteOn);
    }

    /**
     * Inverts "theme_dark", then notifies theme observers and recreates the host activity so the
     * new theme is applied.
     */
    public void darkMode() {
        boolean darkMode = SharedPreferenceUtil.getInstance().getBoolean("theme_dark");

        SharedPreferenceUtil.getInstance().putBoolean("theme_dark", !darkMode);

        ThemeChangeObservable.getInstance().notifyThemeChanged();
        getActivity().recreate();

    }

    public void shopping() {
        MenuUtil.getInstance(getContext()).openShopLink();
    }

    public void facebook() {
        MenuUtil.getInstance(getContext()).openFacebookLink();
    }

    public void youtube() {
        MenuUtil.getInstance(getContext()).openYoutubeLink();
    }

    public void tiktok() {
        MenuUtil.getInstance(getContext()).openTiktokLink();
    }

    public void privacyPolicy() {
        MenuUtil.getInstance(getContext()).openPrivacyPolicy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding must come before any field use below. The listener is registered after binding
        // because its callbacks touch swtAudio and swtTheme.
        ButterKnife.bind(this, rootView);

        SharedPreferenceUtil.getInstance().registerListener(this);

        tvVersion.setText(MenuUtil.getInstance(getContext()).getVersionText());
        // copy_right is a format string that takes the dev_name string as its argument.
        tvPowered.setText(getString(R.string.copy_right, getString(R.string.dev_name)));
        // Each link button is visible only when ConfigManager reports that link, so the row shows
        // exactly the configured links.
        if (ConfigManager.getInstance().hasShop())
            btnStore.setVisibility(View.VISIBLE);
        else
            btnStore.setVisibility(View.GONE);

        if (ConfigManager.getInstance().hasFacebook())
            btnFb.setVisibility(View.VISIBLE);
        else
            btnFb.setVisibility(View.GONE);

        if (ConfigManager.getInstance().hasYoutube())
            btnYtb.setVisibility(View.VISIBLE);
        else
            btnYtb.setVisibility(View.GONE);

        if (ConfigManager.getInstance().hasTiktok())
            btnTiktok.setVisibility(View.VISIBLE);
        else
            btnTiktok.setVisibility(View.GONE);

        // The audio switch shows sound on, so it is checked when mute is off
        boolean muteOn = SharedPreferenceUtil.getInstance().getBoolean("mute");
        if (muteOn) {
            LogDebug.logInfo(tag, "setting_mute_off");

            // The listener is detached while the checked state is set, so this initial sync does
            // not run onCheckedChanged and write the same value back to preferences.
            swtAudio.setOnCheckedChangeListener(null);
            swtAudio.setChecked(false);
            swtAudio.setOnCheckedChangeListener(this);
        } else {
            LogDebug.logInfo(tag, "setting_mute_on");
            swtAudio.setOnCheckedChangeListener(null);
            swtAudio.setChecked(true);
            swtAudio.setOnCheckedChangeListener(this);
        }

        boolean darkMode = SharedPreferenceUtil.getInstance().getBoolean("theme_dark");
        // Dark theme maps straight to a checked switch, unlike audio, where the mapping is
        // inverted.
        if (darkMode) {
            LogDebug.logInfo(tag, "dark mode");
            swtTheme.setOnCheckedChangeListener(null);
            swtTheme.setChecked(true);
            swtTheme.setOnCheckedChangeListener(this);
        } else {
            LogDebug.logInfo(tag, "light mode");
            swtTheme.setOnCheckedChangeListener(null);
            swtTheme.setChecked(false);
            swtTheme.setOnCheckedChangeListener(this);
        }

        return rootView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the preference is written here; the visible and audible effects follow in
        // onSharedPreferenceChanged. For example, unchecking swtAudio gives isChecked false, so
        // "mute" becomes true, and the change handler then calls disableMusic.
        switch (buttonView.getId()) {
            case R.id.swt_audio:
                SharedPreferenceUtil.getInstance().putBoolean("mute", !isChecked);
                break;
            case R.id.swt_theme:
                SharedPreferenceUtil.getInstance().putBoolean("theme_dark", isChecked);
                break;
        }

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Runs for every key written to the shared preferences, but only "mute" and "theme_dark"
        // are acted on. Each branch re-sets its switch with the listener detached, so the update
        // does not loop back through onCheckedChanged.
        if ("mute".equals(key))
            if (SharedPreferenceUtil.getInstance().getBoolean("mute")) {
                LogDebug.logInfo(tag, "setting_mute_off");
                swtAudio.setOnCheckedChangeListener(null);
                swtAudio.setChecked(false);
                swtAudio.setOnCheckedChangeListener(this);
                // Music follows the stored flag: a true "mute" calls disableMusic, and a false one
                // calls enableMusic, both with the fragment's context.
                VideoLiveWallpaperService.disableMusic(getContext());
            } else {
                LogDebug.logInfo(tag, "setting_mute_on");
                swtAudio.setOnCheckedChangeListener(null);
                swtAudio.setChecked(true);
                swtAudio.setOnCheckedChangeListener(this);
                VideoLiveWallpaperService.enableMusic(getContext());
            }
        else if ("theme_dark".equals(key)) {
            if (SharedPreferenceUtil.getInstance().getBoolean("theme_dark")) {
                LogDebug.logInfo(tag, "dark mode");
                swtTheme.setOnCheckedChangeListener(null);
                swtTheme.setChecked(true);
                swtTheme.setOnCheckedChangeListener(this);
            } else {
                LogDebug.logInfo(tag, "light mode");
                swtTheme.setOnCheckedChangeListener(null);
                swtTheme.setChecked(false);
                swtTheme.setOnCheckedChangeListener(this);
            }
            // A theme change also notifies observers and recreates the activity, so a toggle from
            // swtTheme takes effect the same way as one from darkMode.
            ThemeChangeObservable.getInstance().notifyThemeChanged();
            getActivity().recreate();
        }

    }
}
