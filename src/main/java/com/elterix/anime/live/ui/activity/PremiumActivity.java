/*
 * Shows the premium screen: a subscription tab and a coin-purchase tab in a ViewPager linked to a
 * TabLayout, with a banner ad and a popup ad on creation. ButterKnife.bind fills tabBar and
 * viewPager, so it must run before either is used.
 */
package com.elterix.anime.live.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.elterix.anime.live.R;
import com.elterix.anime.live.ui.adapter.PremiumPagerAdapter;
import com.elterix.anime.live.ui.fragment.BuyCoinsFragment;
import com.elterix.anime.live.ui.fragment.SubscriptionFragment;
import com.otaku.ad.waterfall.AdsManager;
import com.otaku.ad.waterfall.listener.PopupAdsListener;

import java.util.ArrayList;

public class PremiumActivity extends BaseActivity {

    TabLayout tabBar;

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        ButterKnife.bind(this);

        ViewGroup bannerContainer = findViewById(R.id.banner);
        AdsManager.getInstance().showBanner(PremiumActivity.this, bannerContainer);

        // Both callbacks are empty, so the screen does not react to the ad closing or failing.
        AdsManager.getInstance().showPopup(PremiumActivity.this, new PopupAdsListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailed() {

            }
        });

        // List order sets tab order: index 0 subscription, index 1 coins.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new SubscriptionFragment());
        fragments.add(new BuyCoinsFragment());

        PremiumPagerAdapter premiumAdapter = new PremiumPagerAdapter(PremiumActivity.this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(premiumAdapter);
        // Comes after setAdapter so the tabs are built from the adapter's pages.
        tabBar.setupWithViewPager(viewPager);
    }

    /**
     * Reached from the back button click wired in the view binder.
     */
    public void finishActivity() {
        finish();
    }
}
