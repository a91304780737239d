/*
 * Shows the subscription plans and runs their purchase. onCreateView binds the rows, registers the
 * fragment as a MyBillingManager callback until onDestroy, and fills each price label from the
 * manager's product map. A tap on a row passes that plan's ProductDetails, looked up by key, to
 * purchaseProduct, and the manager reports back through onPurchaseSuccess or onPurchaseFailed. A
 * subscription purchase marks the user "vip", informs AdsManager and closes the host activity.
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
import com.elterix.anime.live.purchase.PurchaseConstants;
import com.elterix.anime.live.util.LogDebug;
import com.elterix.anime.live.util.SharedPreferenceUtil;
import com.otaku.ad.waterfall.AdsManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SubscriptionFragment extends Fragment implements MyBillingCallback {
    private final String tag = this.getClass().getSimpleName();

    LinearLayout btnVip12;
    TextView tvVip12Price;

    LinearLayout btnVip6;
    TextView tvVip6Price;

    LinearLayout btnVip3;
    TextView tvVip3Price;

    LinearLayout btnVip1;
    TextView tvVip1Price;

    /**
     * Looks up the "vip_12" entry in productDetailsMap, which onCreateView replaces with the
     * manager's map.
     */
    public void buyVip12() {
        MyBillingManager.getInstance().purchaseProduct(getActivity(), productDetailsMap.get("vip_12"));
    }

    public void buyVip6() {
        MyBillingManager.getInstance().purchaseProduct(getActivity(), productDetailsMap.get("vip_6"));
    }

    public void buyVip3() {
        MyBillingManager.getInstance().purchaseProduct(getActivity(), productDetailsMap.get("vip_3"));
    }

    public void buyVip1() {
        MyBillingManager.getInstance().purchaseProduct(getActivity(), productDetailsMap.get("vip_1"));

    }

    /**
     * Starts empty and is replaced in onCreateView by whatever getSkuDetailsMap returns. The buy
     * methods read products from it by key.
     */
    private Map<String, ProductDetails> productDetailsMap = new HashMap<>();

    @Override
    public void onPurchaseSuccess(Purchase purchase) {
        // both premium tabs hear every purchase: only a subscription makes the user vip
        if (!Arrays.asList(PurchaseConstants.subscriptionSkus).contains(purchase.b().get(0))) return;
        // The flag is set before AdsManager is told and before the activity finishes, so any later
        // read of "vip", such as SettingsFragment.onResume, sees it.
        SharedPreferenceUtil.getInstance().putBoolean("vip", true);
        AdsManager.getInstance().onVipPurchased();
        // The toast and finish are posted through runOnUiThread, so they run on the main thread
        // whichever thread delivered the callback.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), getString(R.string.toast_subs_success), Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        });

    }

    @Override
    public void onPurchaseFailed() {
        // Failures only show a toast, also posted to the main thread. The screen stays open so
        // another plan can be tried.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_subscription, container, false);

        ButterKnife.bind(this, rootView);

        getContext();

        // Registered here and removed in onDestroy, so purchase results reach this fragment only
        // while it exists.
        MyBillingManager.getInstance().addCallback(this);

        productDetailsMap = MyBillingManager.getInstance().getSkuDetailsMap();
        // Each price comes from one long chain of calls on the map entry. A missing product or an
        // empty list throws, the catch logs the message, and that label and the ones after it keep
        // their layout text. For example, if "vip_6" is absent, vip_12 shows its price, while
        // vip_6, vip_3 and vip_1 do not.
        try {
            tvVip12Price.setText(MyBillingManager.getInstance().getSkuDetailsMap().get("vip_12").d().get(0).b().a().get(0).a());
            tvVip6Price.setText(MyBillingManager.getInstance().getSkuDetailsMap().get("vip_6").d().get(0).b().a().get(0).a());
            tvVip3Price.setText(MyBillingManager.getInstance().getSkuDetailsMap().get("vip_3").d().get(0).b().a().get(0).a());
            tvVip1Price.setText(MyBillingManager.getInstance().getSkuDetailsMap().get("vip_1").d().get(0).b().a().get(0).a());

        } catch (Exception e) {
            LogDebug.logDebug(tag, e.getMessage());
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy, so the manager stops calling back into a fragment that
        // is being destroyed.
        MyBillingManager.getInstance().removeCallback(this);
        super.onDestroy();
    }

}
