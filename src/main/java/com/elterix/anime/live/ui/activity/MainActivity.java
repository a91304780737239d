/*
 * Hosts the main screen: a ViewPager of tab fragments kept in step with a custom bottom bar and a
 * title, plus banner and popup ads, a coin counter and a rating prompt on back. Both the page list
 * and the bar items depend on ConfigManager.hasMoreApps(): with it there are four pages, without
 * it three. The settings item keeps bar id 3 even when its page moves to index 2, so onItemClick
 * and onPageSelected translate between bar ids and page indexes. titles always holds four entries
 * indexed by bar id.
 */
package com.elterix.anime.live.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.elterix.anime.live.R;
import com.elterix.anime.live.config.ConfigManager;
import com.elterix.anime.live.ui.adapter.MainPagerAdapter;
import com.elterix.anime.live.ui.dialog.SortBottomSheet;
import com.elterix.anime.live.ui.fragment.FavoriteFragment;
import com.elterix.anime.live.ui.fragment.HomeFragment;
import com.elterix.anime.live.ui.fragment.MoreAppFragment;
import com.elterix.anime.live.ui.fragment.SettingsFragment;
import com.elterix.anime.live.ui.helper.bottombar.BottomAdapter;
import com.elterix.anime.live.ui.helper.bottombar.BottomItem;
import com.elterix.anime.live.ui.helper.bottombar.InstagramBottomBar;
import com.elterix.anime.live.ui.helper.rating.FiveStarsDialog;
import com.elterix.anime.live.ui.helper.rating.NegativeReviewListener;
import com.elterix.anime.live.ui.helper.rating.NeverRateAppListener;
import com.elterix.anime.live.ui.helper.rating.NotNowListener;
import com.elterix.anime.live.ui.helper.rating.ReviewListener;
import com.elterix.anime.live.util.InternetConnection;
import com.elterix.anime.live.util.LogDebug;
import com.elterix.anime.live.util.MenuUtil;
import com.elterix.anime.live.util.SharedPreferenceUtil;
import com.onesignal.OneSignal;
import com.otaku.ad.waterfall.AdsManager;
import com.otaku.ad.waterfall.listener.PopupAdsListener;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements BottomAdapter.BottomItemClickInterface {

    ViewPager viewPager;

    TextView tvTitle;

    ImageView btnSort;

    ImageView btnSearch;

    /**
     * Not filled by the view binder; onCreate builds it before the page listener is attached,
     * because onPageSelected calls bottomBar.show.
     */
    InstagramBottomBar bottomBar;

    TextView tvCoin;

    /**
     * Indexed by bottom bar id (0 home, 1 favorite, 2 more apps, 3 settings), never by page index.
     */
    private String[] titles;
    private final String tag = getClass().getSimpleName();

    /**
     * Rebuilt in onCreate; index 0 always holds the HomeFragment, which sortBy casts to.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Setup Bottom tab bar
     */
    private void setupBottomBar(){
        // Item ids 0 to 3 match the titles indexes; settings keeps id 3 even when the more-apps
        // item is left out.
        BottomItem item_home = new BottomItem(0, R.drawable.ic_home, R.drawable.ic_home, false);
        BottomItem item_favorite = new BottomItem(1, R.drawable.ic_favorite, R.drawable.ic_favorite, false);
        BottomItem item_more_app = new BottomItem(2, R.drawable.ic_more_app, R.drawable.ic_more_app, false);
        BottomItem item_settings = new BottomItem(3, R.drawable.ic_settings, R.drawable.ic_settings, true);

        bottomBar.addItem(item_home);
        bottomBar.addItem(item_favorite);

        if(ConfigManager.getInstance().hasMoreApps()) {
            bottomBar.addItem(item_more_app);
        }

        bottomBar.addItem(item_settings);
        // Selects the home item to match the pager's initial page 0.
        bottomBar.show(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before any bound field below is used; it fills viewPager, tvTitle, btnSort,
        // btnSearch and tvCoin.
        ButterKnife.bind(this);
        OneSignal.promptForPushNotifications();

        // A missing connection only shows a toast; setup continues regardless.
        if (!InternetConnection.isConnected(MainActivity.this)) {
            Toast.makeText(this, getString(R.string.toast_connect_fail), Toast.LENGTH_LONG).show();
        }

        ViewGroup bannerContainer = findViewById(R.id.banner);
        AdsManager.getInstance().showBanner(MainActivity.this, bannerContainer);

        bottomBar = new InstagramBottomBar(findViewById(R.id.InstagramBottomBar), this, MainActivity.this);

        titles = new String[]{getString(R.string.home), getString(R.string.favorite), getString(R.string.more_app), getString(R.string.settings)};
        tvTitle.setText(titles[0]);

        // Pages are added in bar-id order. Without more apps the list is home, favorite, settings,
        // so settings lands at page 2.
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(FavoriteFragment.newInstance());
        if(ConfigManager.getInstance().hasMoreApps()) {
            fragments.add(MoreAppFragment.newInstance());
        }
        fragments.add(SettingsFragment.newInstance());

        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager(), fragments));
        // The limit equals the page count, 4 or 3, so the pager keeps every page alive.
        if(ConfigManager.getInstance().hasMoreApps()) {
            viewPager.setOffscreenPageLimit(4);
        } else {
            viewPager.setOffscreenPageLimit(3);
        }


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Without the more-apps page, page 2 is the settings tab
                if(!ConfigManager.getInstance().hasMoreApps() && position == 2) {
                    bottomBar.show(3);
                    tvTitle.setText(titles[3]);
                } else {
                    // Otherwise the page index equals the bar id, e.g. page 1 shows bar item 1 and
                    // titles[1].
                    bottomBar.show(position);
                    tvTitle.setText(titles[position]);
                }

                // Sort and search apply only to the home list at page 0.
                if (position == 0) {
                    btnSort.setVisibility(View.VISIBLE);
                    btnSearch.setVisibility(View.VISIBLE);
                } else {
                    btnSort.setVisibility(View.GONE);
                    btnSearch.setVisibility(View.GONE);
                }

                // A popup ad is requested on every page change. Both callbacks are empty, so
                // navigation never waits on the ad.
                AdsManager.getInstance().showPopup(MainActivity.this, new PopupAdsListener() {
                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdFailed() {

                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Runs last, after the pager and its listener are in place.
        setupBottomBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        OneSignal.addTrigger("inapp", 1);
        // Refreshed on every resume, so a balance changed on another screen shows on return.
        tvCoin.setText("x" + SharedPreferenceUtil.getInstance().getCoins());

        // Once hidden for VIP, the coin row stays hidden for this activity instance, since nothing
        // here makes it visible again.
        if(SharedPreferenceUtil.getInstance().getBoolean("vip")) {
            findViewById(R.id.row_coin).setVisibility(View.GONE);
        }
    }

    /**
     * Open community link
     */
    public void community() {
        // Reached from the btn_fb click wired in the view binder.
        MenuUtil.getInstance(MainActivity.this).openFacebookLink();
    }

    /**
     * Open search activity
     */
    public void search() {
        startActivity(new Intent(MainActivity.this, SearchActivity.class));
    }

    /**
     * Open bottom sort sheet
     */
    public void sortBy() {
        SortBottomSheet sortBottomSheet = new SortBottomSheet(new SortBottomSheet.OnSortListener() {
            @Override
            public void onSortSelected(int sortType) {
                // The chosen sort is stored under "sort_type" before the home list is reloaded.
                SharedPreferenceUtil.getInstance().putInt("sort_type", sortType);

                // Depends on onCreate always placing the HomeFragment at index 0.
                HomeFragment homeFragment = (HomeFragment) fragments.get(0);
                homeFragment.loadPhotos();
            }
        });
        sortBottomSheet.show(getSupportFragmentManager(), "sort_type");
    }

    @Override
    public void onItemClick(int itemId) {
        // With more apps, bar ids and page indexes coincide. The title is also set here because
        // setCurrentItem on the page already shown does not trigger onPageSelected.
        if(ConfigManager.getInstance().hasMoreApps()) {
            switch (itemId) {
                case 0:
                    viewPager.setCurrentItem(0);
                    tvTitle.setText(titles[0]);
                    break;
                case 1:
                    viewPager.setCurrentItem(1);
                    tvTitle.setText(titles[1]);
                    break;
                case 2:
                    viewPager.setCurrentItem(2);
                    tvTitle.setText(titles[2]);
                    break;
                case 3:
                    viewPager.setCurrentItem(3);
                    tvTitle.setText(titles[3]);
                    break;
            }
        } else {
            // Without more apps there is no item 2, and id 3 maps to page 2 but to titles[3]. Any
            // other id does nothing.
            switch (itemId) {
                case 0:
                    viewPager.setCurrentItem(0);
                    tvTitle.setText(titles[0]);
                    break;
                case 1:
                    viewPager.setCurrentItem(1);
                    tvTitle.setText(titles[1]);
                    break;
                case 3:
                    viewPager.setCurrentItem(2);
                    tvTitle.setText(titles[3]);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Once "never_show_rate_app" is set, back simply closes the screen.
        if (SharedPreferenceUtil.getInstance().getBooleanWithDefault("never_show_rate_app", false)) {
            finish();
        } else {
            // The first back press ever only records "first_time" and closes. Later presses show
            // the rating dialog instead of closing: first session back finishes, while the next
            // session's back opens the dialog.
            if (SharedPreferenceUtil.getInstance().getBooleanWithDefault("first_time", false)) {
                final FiveStarsDialog fiveStarsDialog = new FiveStarsDialog(MainActivity.this, getResources().getString(R.string.email));
                fiveStarsDialog.setMessage(getResources().getString(R.string.rate_dialog_content))
                        .setTitle(getResources().getString(R.string.rate_dialog_title))
                        .setRateInStoreOnly(true)
                        .setThemeColor(Color.parseColor("#FFD600"))
                        .setReviewListener(new ReviewListener() {
                            @Override
                            public void onReview(int rating) {
                                LogDebug.logInfo(tag, "onReview");
                                // Any review marks the prompt as done, so later back presses go
                                // straight to finish.
                                SharedPreferenceUtil.getInstance().putBoolean("never_show_rate_app", true);
                            }
                        })
                        .setNegativeReviewListener(new NegativeReviewListener() {
                            @Override
                            public void onNegativeReview(int rating) {
                                LogDebug.logInfo(tag, "onNegativeReview");
                                SharedPreferenceUtil.getInstance().putBoolean("never_show_rate_app", true);
                            }
                        })
                        .setNeverRateAppListener(new NeverRateAppListener() {
                            @Override
                            public void onNeverRateApp() {
                                SharedPreferenceUtil.getInstance().putBoolean("never_show_rate_app", true);

                                LogDebug.logInfo(tag, "setNeverRateAppListener");
                            }
                        })
                        .setNotNowListener(new NotNowListener() {
                            @Override
                            public void onNotNow() {
                                // "Not now" closes without setting the flag, so the dialog returns
                                // on the next back press.
                                finish();
                            }
                        })
                        .setThreshold(4)
                        .appLaunched(0);
            } else {
                SharedPreferenceUtil.getInstance().putBoolean("first_time", true);
                finish();
            }
        }
    }
}
