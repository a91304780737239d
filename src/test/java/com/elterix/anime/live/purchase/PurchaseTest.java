/*
 * Tests the premium screen and purchases against TestStore. Each test fills the store with product
 * ids and prices, and sets whether purchases are approved, cancelled, owned or pending. Billing is
 * set up either through the splash (main) or by calling MyBillingManager.initialize directly
 * (premium with no argument). Results are read from the stored vip flag and coin count and from
 * AdsManager's adsEnabled. ContentServer is started only by the tests that run the splash, and is
 * stopped after every test.
 */
package com.elterix.anime.live.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.TestStore;
import com.elterix.anime.live.R;
import com.elterix.anime.live.ui.activity.MainActivity;
import com.elterix.anime.live.ui.activity.PremiumActivity;
import com.elterix.anime.live.util.SharedPreferenceUtil;
import com.google.android.material.tabs.TabLayout;
import com.otaku.ad.waterfall.AdsManager;

import host.Boot;
import host.ContentServer;
import host.HostRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@RunWith(HostRunner.class)
public class PurchaseTest {

    @After
    public void tearDown() throws Exception {
        ContentServer.stop();
    }

    @Test
    public void premiumScreenShowsSubscriptionAndCoinTabsAndBackFinishes() {
        // Built directly, without billing, because only tabs and back are checked.
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        TabLayout tabs = premium.findViewById(R.id.tab_bar);
        ViewPager pager = premium.findViewById(R.id.pager);

        assertEquals(2, tabs.getTabCount());
        assertEquals(premium.getString(R.string.subscription), tabs.getTabAt(0).getText().toString());
        assertEquals(premium.getString(R.string.buy_coins), tabs.getTabAt(1).getText().toString());
        // A click on the second tab must move the pager to page 1.
        tabs.getTabAt(1).view.performClick();
        assertEquals(1, pager.getCurrentItem());

        click(premium, R.id.btn_back);
        assertTrue(premium.isFinishing());
    }

    @Test
    public void subscribingMakesTheUserVip() throws Exception {
        // Four subscription products are offered and every purchase is approved.
        TestStore.makeAvailable(prices("vip_1", "$1.99", "vip_3", "$4.99", "vip_6", "$8.99", "vip_12", "$14.99"));
        TestStore.approvePurchases(true);
        ActivityController<MainActivity> main = main();
        // The main screen shows one visible diamond before subscribing.
        assertEquals(1, diamonds(main.get().getWindow().getDecorView()));
        ActivityController<PremiumActivity> premium = premium(main);
        // The price label shows the store's price for vip_1.
        assertEquals("$1.99", text(premium.get(), R.id.tv_premium_1_cost));

        // The click starts the purchase; click settles the looper, so the whole flow has finished
        // before the asserts.
        click(premium.get(), R.id.btn_premium_1);

        assertTrue(vip());
        assertFalse(adsEnabled());
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(premium.get().getString(R.string.toast_subs_success)));
        // A subscription produces exactly one toast (subs success), turns vip on and ads off, and
        // finishes the premium screen.
        assertTrue(premium.get().isFinishing());
        premium.pause().stop().destroy();
        // Main is restarted and settled so it refreshes for a vip. It must then show no diamond
        // and hide the coin row.
        main.restart().resume();
        Boot.settle();
        assertEquals(0, diamonds(main.get().getWindow().getDecorView()));
        assertEquals(View.GONE, main.get().findViewById(R.id.row_coin).getVisibility());
    }

    @Test
    public void buyingCoinsAddsThemToTheCount() throws Exception {
        TestStore.makeAvailable(prices("10_coins", "$0.49", "30_coins", "$0.99"));
        TestStore.approvePurchases(true);
        ActivityController<MainActivity> main = main();
        assertEquals("x5", text(main.get(), R.id.tv_coin));
        ActivityController<PremiumActivity> premium = premium(main);
        assertEquals("$0.99", text(premium.get(), R.id.tv_coins_30_cost));

        click(premium.get(), R.id.btn_coins_30);

        // The 5 starting coins plus 30 give 35. The toast is formatted with 30, and the premium
        // screen stays open after a coin purchase.
        assertEquals(35, SharedPreferenceUtil.getInstance().getCoins());
        assertEquals(premium.get().getString(R.string.toast_consume_success, 30), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(vip());
        assertFalse(premium.get().isFinishing());
        premium.pause().stop().destroy();
        main.restart().resume();
        // After the restart the main screen shows the new count as "x35".
        assertEquals("x35", text(main.get(), R.id.tv_coin));
    }

    @Test
    public void storeAsItComesGrantsNothing() {
        PremiumActivity premium = premium();
        String error = premium.getString(R.string.unknown_error);

        // With no products in the store, both a subscription and a coin purchase toast
        // unknown_error.
        click(premium, R.id.btn_premium_12);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        // Toasts are cleared between the two clicks, so the second assert cannot pass on the first
        // toast.
        ShadowToast.reset();
        click(premium, R.id.btn_coins_30);
        assertEquals(error, ShadowToast.getTextOfLatestToast());

        assertFalse(vip());
        // Without the splash path the count is 0, while tests that go through main() see 5.
        assertEquals(0, SharedPreferenceUtil.getInstance().getCoins());
        assertFalse(premium.isFinishing());
    }

    @Test
    public void cancelledPurchaseShowsNoToast() {
        TestStore.makeAvailable(prices("30_coins", "$0.99"));
        // A cancelled purchase shows no toast at all and adds no coins.
        TestStore.cancelPurchases();
        PremiumActivity premium = premium();

        click(premium, R.id.btn_coins_30);

        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, SharedPreferenceUtil.getInstance().getCoins());
    }

    @Test
    public void subscriptionCheckAtStartFollowsTheStore() throws Exception {
        ContentServer.start("data.json");
        TestStore.makeAvailable(prices("vip_3", "$4.99"));
        Boot.launch();
        Boot.settle();
        assertFalse(vip());
        assertTrue(adsEnabled());

        TestStore.addOwnedPurchase("subs", "vip_3", true);
        Boot.launch();
        Boot.settle();
        assertTrue(vip());
        assertFalse(adsEnabled());

        TestStore.reset();
        TestStore.makeAvailable(prices("vip_3", "$4.99"));
        TestStore.addPendingPurchase("subs", "vip_3");
        Boot.launch();
        Boot.settle();
        assertFalse(vip());
        assertTrue(adsEnabled());
    }

    // The app from its launcher through the splash (which sets up billing) into the main screen.
    private static ActivityController<MainActivity> main() throws Exception {
        ContentServer.start("data.json");
        // The splash runs for up to 5000 ms. Main is then built through a controller, so the tests
        // can pause, stop and restart it.
        Intent intent = Boot.run(Boot.launch(), 5000);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Boot.settle();
        return main;
    }

    // The premium screen as the settings tab opens it, the main screen stopped behind it.
    private static ActivityController<PremiumActivity> premium(ActivityController<MainActivity> main) {
        // The click is recorded instead of launched. Main is paused and stopped, as the system
        // would do, before the premium screen is built from the recorded intent.
        main.get().findViewById(R.id.btn_premium).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop();
        ActivityController<PremiumActivity> premium = Robolectric.buildActivity(PremiumActivity.class, intent).setup();
        Boot.settle();
        return premium;
    }

    // The premium screen with billing set up as the splash sets it up.
    private static PremiumActivity premium() {
        // Billing is initialized and settled before the screen is built, so its buttons see a
        // connected client.
        MyBillingManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        Boot.settle();
        return Robolectric.buildActivity(PremiumActivity.class).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Settling after every click lets asynchronous billing callbacks and toasts run before the
        // caller asserts.
        Boot.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts visible ic_diamond views by walking the view tree. A visible diamond counts 1 and its
     * children are not searched; a hidden one is skipped but its subtree is still walked. For
     * example, a main screen whose only premium clip is visible counts 1.
     */
    private static int diamonds(View view) {
        if (view.getId() == R.id.ic_diamond && view.getVisibility() == View.VISIBLE) {
            return 1;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += diamonds(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    private static boolean vip() {
        return SharedPreferenceUtil.getInstance().getBoolean("vip");
    }

    // the ad stand-in keeps its state in a field that nothing in the app reads
    private static boolean adsEnabled() throws ReflectiveOperationException {
        Field field = AdsManager.class.getDeclaredField("adsEnabled");
        field.setAccessible(true);
        return field.getBoolean(AdsManager.getInstance());
    }

    /**
     * Arguments come in pairs: an id at each even index and its price at the next one. For
     * example, ("30_coins", "$0.99") gives {30_coins=$0.99}. An odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Map<String, String> prices(String... idsAndPrices) {
        Map<String, String> prices = new HashMap<>();
        for (int i = 0; i < idsAndPrices.length; i += 2) {
            prices.put(idsAndPrices[i], idsAndPrices[i + 1]);
        }
        return prices;
    }
}
