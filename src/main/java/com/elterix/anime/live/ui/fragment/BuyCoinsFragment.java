/*
 * Runs the coin shop screen. When its view is created, it registers with the billing manager
 * singleton, takes that manager's product map and fills four price labels from it. Tapping a
 * button looks up the product under its key and hands it to the manager to start a purchase. The
 * manager reports back through onPurchaseSuccess or onPurchaseFailed, which credit coins in shared
 * preferences and show a toast. The callback is registered in onCreateView and removed only in
 * onDestroy.
 */
package com.elterix.anime.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.elterix.anime.live.R;
import com.elterix.anime.live.purchase.MyBillingCallback;
import com.elterix.anime.live.purchase.MyBillingManager;
import com.elterix.anime.live.util.LogDebug;
import com.elterix.anime.live.util.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class BuyCoinsFragment extends Fragment implements MyBillingCallback {
    private final String tag = getClass().getSimpleName();

    LinearLayout btnCoins10;
    LinearLayout btnCoins30;
    LinearLayout btnCoins60;
    LinearLayout btnCoins100;

    TextView tvCoins10Cost;
    TextView tvCoins30Cost;
    TextView tvCoins60Cost;
    TextView tvCoins100Cost;

    /**
     * Replaced in onCreateView by the billing manager's map, keyed by product id such as
     * "10_coins".
     */
    private Map<String, ProductDetails> productDetails = new HashMap<>();

    public void buy10coins() {
        MyBillingManager.getInstance().purchaseProduct(getActivity(), productDetails.get("10_coins"));
    }

    public void buy30coins() {
        MyBillingManager.getInstance().purchaseProduct(getActivity(), productDetails.get("30_coins"));
    }

    public void buy60coins() {
        MyBillingManager.getInstance().purchaseProduct(getActivity(), productDetails.get("60_coins"));
    }

    public void buy100coins() {
        MyBillingManager.getInstance().purchaseProduct(getActivity(), productDetails.get("100_coins"));
    }

    @Override
    public void onPurchaseSuccess(Purchase purchase) {
        // Each id from purchase.b() is mapped to a coin count. Ids outside the four known ones are
        // skipped by continue, so they add no coins and show no toast. Example: a purchase listing
        // "30_coins" adds 30 and shows one toast.
        int coins = 0;
        for (String sku : purchase.b()) {
            switch (sku) {
                case "10_coins": coins = 10; break;
                case "30_coins": coins = 30; break;
                case "60_coins": coins = 60; break;
                case "100_coins": coins = 100; break;
                default: continue;
            }

            SharedPreferenceUtil.getInstance().addCoins(coins);

            int finalCoins = coins;
            // Posting to the UI thread makes the toast show on the main thread whichever thread
            // delivers the callback. finalCoins copies the loop value because the inner class
            // needs an effectively final variable.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), getString(R.string.toast_consume_success, finalCoins), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onPurchaseFailed() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_buy_coins, container, false);
        ButterKnife.bind(this, view);
        getContext();

        // setup billing manager
        MyBillingManager.getInstance().addCallback(this);
        productDetails = MyBillingManager.getInstance().getSkuDetailsMap();

        // show product cost
        try {
            tvCoins10Cost.setText(MyBillingManager.getInstance().getSkuDetailsMap().get("10_coins").a().a());
            tvCoins30Cost.setText(MyBillingManager.getInstance().getSkuDetailsMap().get("30_coins").a().a());
            tvCoins60Cost.setText(MyBillingManager.getInstance().getSkuDetailsMap().get("60_coins").a().a());
            tvCoins100Cost.setText(MyBillingManager.getInstance().getSkuDetailsMap().get("100_coins").a().a());
        }
        catch (Exception e) {
            LogDebug.logDebug(tag, e.getMessage());
        }

        return view;
    }

    @Override
    public void onDestroy() {
        MyBillingManager.getInstance().removeCallback(this);
        super.onDestroy();
    }
}
