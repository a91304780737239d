/*
 * Covers the premium clip "girl, sakura". Locked means the database premium column is 1 and both
 * diamond icons are visible. Tapping save or set-wallpaper on it shows a dialog tagged "premium"
 * offering coins, a rewarded ad or the plans screen. The tests reuse ClipScreenTest's helpers. The
 * fields clip and thumb are set by open, or by the test itself, before choose and assertLocked
 * read them.
 */
package com.elterix.anime.live.clip;

import static com.elterix.anime.live.clip.ClipScreenTest.awaitDownload;
import static com.elterix.anime.live.clip.ClipScreenTest.boot;
import static com.elterix.anime.live.clip.ClipScreenTest.coins;
import static com.elterix.anime.live.clip.ClipScreenTest.tap;
import static com.elterix.anime.live.clip.ClipScreenTest.tapClip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.elterix.anime.live.R;
import com.elterix.anime.live.db.DBHelper;
import com.elterix.anime.live.model.Photo;
import com.elterix.anime.live.ui.activity.LivePhotoViewActivity;
import com.elterix.anime.live.ui.activity.PremiumActivity;
import com.elterix.anime.live.util.SharedPreferenceUtil;
import com.otaku.ad.waterfall.AdsManager;

import host.Boot;
import host.ContentServer;
import host.HostRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(HostRunner.class)
public class PremiumClipTest {
    private Activity clip;
    private String thumb;

    @Before
    public void setUp() throws Exception {
        ContentServer.start("data.json");
    }

    @After
    public void tearDown() {
        // The rewarded-ad switch lives on a shared singleton, so it is turned off here to keep it
        // from carrying into the next test.
        AdsManager.getInstance().setRewardAvailable(false);
        ContentServer.stop();
    }

    private void open(Intent main) throws InterruptedException {
        Intent intent = tapClip(main, "girl, sakura");
        // The thumbnail is the key assertLocked uses to reread the row from the database.
        thumb = ((Photo) intent.getParcelableExtra("extra_photo")).getThumbnail();
        clip = Boot.start(intent);
        awaitDownload(clip);
        // Every test starts from a locked clip, so an unlock seen later must come from the dialog.
        assertLocked(true);
    }

    /** Taps the action, then the premium dialog's button; returns the activity that started, if any. */
    private Intent choose(int action, int button) {
        tap(clip, clip.findViewById(action));
        // 100 ms lets the premium dialog appear before its button is looked up. The final run's
        // result is the intent the button started, or null when it started nothing.
        Boot.run(clip, 100);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) clip).getSupportFragmentManager().findFragmentByTag("premium");
        tap(clip, dialog.getDialog().findViewById(button));
        return Boot.run(clip, 100);
    }

    private void assertLocked(boolean locked) {
        // Premium 1 means locked and 0 unlocked; the two diamond icons must follow the same state.
        assertEquals(locked ? 1 : 0, DBHelper.getInstance().getPhotoByThumb(thumb).getPremium());
        assertEquals(locked ? View.VISIBLE : View.GONE, clip.findViewById(R.id.img_save_diamond).getVisibility());
        assertEquals(locked ? View.VISIBLE : View.GONE, clip.findViewById(R.id.img_wallpaper_diamond).getVisibility());
    }

    @Test
    public void saveOnAPremiumClipUnlocksItForOneCoin() throws Exception {
        open(boot());
        assertEquals("5", coins(clip));

        // A coin unlock starts no activity. It takes one coin (5 to 4) from both the stored count
        // and the label, and toasts unlocked.
        assertNull(choose(R.id.btn_save, R.id.btn_unlock_by_coin));
        assertLocked(false);
        assertEquals(4, SharedPreferenceUtil.getInstance().getCoins());
        assertEquals("4", coins(clip));
        assertEquals(clip.getString(R.string.unlocked), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRotationDropsThePremiumDialogAndTheNextTapShowsANewOne() throws Exception {
        Intent intent = tapClip(boot(), "girl, sakura");
        thumb = ((Photo) intent.getParcelableExtra("extra_photo")).getThumbnail();
        // Building through a controller makes recreate possible, which stands in here for a
        // rotation.
        ActivityController<LivePhotoViewActivity> controller = Robolectric.buildActivity(LivePhotoViewActivity.class, intent).setup();
        clip = controller.get();
        awaitDownload(clip);
        tap(clip, clip.findViewById(R.id.btn_save));
        assertNotNull(((FragmentActivity) clip).getSupportFragmentManager().findFragmentByTag("premium"));

        clip = controller.recreate().get();
        Boot.run(clip, 100);
        // The dialog is not restored after recreate; a fresh tap must show a new one that still
        // unlocks.
        assertNull(((FragmentActivity) clip).getSupportFragmentManager().findFragmentByTag("premium"));
        assertNull(choose(R.id.btn_save, R.id.btn_unlock_by_coin));
        assertLocked(false);
    }

    @Test
    public void withoutCoinsOnlyARewardedAdUnlocksTheWallpaper() throws Exception {
        Intent main = boot();
        // Spending all 5 coins before open makes the clip screen start at "0".
        SharedPreferenceUtil.getInstance().spendCoins(5);
        open(main);

        // With 0 coins the coin button only toasts not_enough_coin. With no reward available,
        // watching an ad changes nothing. The plans button starts PremiumActivity; only a rewarded
        // ad that is available unlocks the clip.
        assertNull(choose(R.id.btn_set_wallpaper, R.id.btn_unlock_by_coin));
        assertEquals(clip.getString(R.string.not_enough_coin), ShadowToast.getTextOfLatestToast());
        assertEquals("0", coins(clip));
        assertLocked(true);

        assertNull(choose(R.id.btn_set_wallpaper, R.id.btn_watch_ads));
        assertLocked(true);

        Intent plans = choose(R.id.btn_set_wallpaper, R.id.btn_premium_plan);
        assertEquals(PremiumActivity.class.getName(), plans.getComponent().getClassName());
        assertLocked(true);

        AdsManager.getInstance().setRewardAvailable(true);
        assertNull(choose(R.id.btn_set_wallpaper, R.id.btn_watch_ads));
        assertLocked(false);
        assertEquals(clip.getString(R.string.unlocked), ShadowToast.getTextOfLatestToast());
    }
}
