/*
 * Tests the main screen reached through the splash against the data.json server. It checks that
 * the bottom bar and pager stay in step, with tab count, title and buttons set by vip status and
 * more-apps config. It checks the home grid's items and a tap that opens a clip. It checks that a
 * theme change recreates every open activity and that returning to the foreground reaches App's
 * open-ad step. Preferences changed mid-test take effect only in activities started after the
 * change.
 */
package com.elterix.anime.live.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elterix.anime.live.R;
import com.elterix.anime.live.model.Photo;
import com.elterix.anime.live.observables.ThemeChangeObservable;
import com.elterix.anime.live.ui.activity.LivePhotoViewActivity;
import com.elterix.anime.live.ui.activity.MainActivity;
import com.elterix.anime.live.ui.activity.PremiumActivity;
import com.elterix.anime.live.ui.activity.SearchActivity;
import com.elterix.anime.live.util.SharedPreferenceUtil;

import host.Boot;
import host.ContentServer;
import host.HostRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Main screen, home grid, themes, return to the foreground. */
@RunWith(HostRunner.class)
public class MainScreenTest {

    @After
    public void stopServer() {
        ContentServer.stop();
    }

    /** Tabs, title, sort/search on home only, coins, community link; three tabs and no coin row for a vip without more apps. */
    @Test
    public void mainScreenTabsFollowBarAndPager() throws Exception {
        Activity main = splashToMain();
        ViewPager pager = main.findViewById(R.id.view_pager);
        RecyclerView bar = main.findViewById(R.id.recyclerView);
        // A non-vip user with more apps gets four tabs, and the bar and pager must agree on the
        // count.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, bar.getAdapter().getItemCount());
        assertEquals("Home", title(main));
        // The coin label is "x" followed by the count; 5 at first start.
        assertEquals("x5", ((TextView) main.findViewById(R.id.tv_coin)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_filter).getVisibility());

        // Tapping bar item 2 moves the pager and sets the title "More apps". Filter and search are
        // shown only on the home tab.
        clickBarItem(bar, 2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("More apps", title(main));
        assertEquals(View.GONE, main.findViewById(R.id.btn_filter).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_search).getVisibility());

        // Moving the pager alone, without touching the bar, must still update the title and the
        // search button.
        pager.setCurrentItem(0);
        Boot.settle();
        assertEquals("Home", title(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_search).getVisibility());
        // The notification badge shows on the home item and stays GONE on item 2.
        assertEquals(View.VISIBLE, badge(bar, 0));
        assertEquals(View.GONE, badge(bar, 2));

        main.findViewById(R.id.btn_fb).performClick();
        Intent link = Shadows.shadowOf(main).getNextStartedActivity();
        // The community button opens the configured link as an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://example.com/facebook/animelive"), link.getData());

        // An empty more-apps list ("[]") together with vip drops one tab and hides the coin row.
        // Item 2 is then Settings, because More apps no longer takes that place.
        SharedPreferenceUtil.getInstance().putString("moreapp_config", "[]");
        SharedPreferenceUtil.getInstance().putBoolean("vip", true);
        Activity vip = Boot.start(new Intent(main, MainActivity.class));
        pager = vip.findViewById(R.id.view_pager);
        bar = vip.findViewById(R.id.recyclerView);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, bar.getAdapter().getItemCount());
        assertEquals(View.GONE, vip.findViewById(R.id.row_coin).getVisibility());
        clickBarItem(bar, 2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Settings", title(vip));
    }

    /** The served clips newest first with label, diamond, duration and thumbnail; a tap opens the clip. */
    @Test
    public void homeGridShowsServedClipsAndOpensOne() throws Exception {
        Activity main = splashToMain();
        // One second lets the grid load its items and thumbnails before they are read.
        Boot.run(main, 1000);
        RecyclerView grid = main.findViewById(R.id.lv_photos);
        assertEquals(4, grid.getAdapter().getItemCount());
        // Items appear newest first. Only the first has the new label, and only index 1, the
        // premium clip, shows a diamond.
        String[] durations = {"00:12", "00:15", "00:08", "00:20"};
        for (int i = 0; i < 4; i++) {
            View item = grid.getLayoutManager().findViewByPosition(i);
            assertEquals(durations[i], ((TextView) item.findViewById(R.id.tv_duration)).getText().toString());
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, item.findViewById(R.id.label_new).getVisibility());
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, item.findViewById(R.id.ic_diamond).getVisibility());
            Drawable thumb = ((ImageView) item.findViewById(R.id.image)).getDrawable();
            assertNotNull(thumb);
            // A thumbnail that is not the placeholder means the image was actually loaded.
            assertNotEquals(R.drawable.placeholder, Shadows.shadowOf(thumb).getCreatedFromResId());
        }

        grid.getLayoutManager().findViewByPosition(1).performClick();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LivePhotoViewActivity.class.getName(), open.getComponent().getClassName());
        Photo photo = open.getParcelableExtra("extra_photo");
        assertTrue(photo.getOriginalPath().endsWith("/files/sakura-girl.mp4"));
        // The tapped item opens LivePhotoViewActivity with its Photo, here sakura-girl with
        // premium 1.
        assertEquals(1, photo.getPremium());

        SharedPreferenceUtil.getInstance().putBoolean("vip", true);
        Activity vip = Boot.start(new Intent(main, MainActivity.class));
        grid = vip.findViewById(R.id.lv_photos);
        // For a vip the same premium item hides its diamond.
        assertEquals(View.GONE, grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.ic_diamond).getVisibility());
    }

    /** theme_dark picks the dark theme; a theme change recreates every open activity in the stored theme. */
    @Test
    public void themeFollowsPreferenceAndChangeRecreatesActivities() {
        // The flag is set before both activities are built, so they start dark.
        SharedPreferenceUtil.getInstance().putBoolean("theme_dark", true);
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class).setup();
        ActivityController<PremiumActivity> premium = Robolectric.buildActivity(PremiumActivity.class).setup();
        assertFalse(isLight(search.get()));

        SharedPreferenceUtil.getInstance().putBoolean("theme_dark", false);
        Activity oldSearch = search.get();
        Activity oldPremium = premium.get();
        // After the flag turns off, notifyThemeChanged must destroy both old instances. The
        // controllers' get() then returns the recreated, light ones.
        ThemeChangeObservable.getInstance().notifyThemeChanged();
        Boot.settle();
        assertTrue(oldSearch.isDestroyed());
        assertTrue(oldPremium.isDestroyed());
        assertTrue(isLight(search.get()));
        assertTrue(isLight(premium.get()));
    }

    /** Back from the background, App's lifecycle observer runs its open-ad step. */
    @Test
    public void returnToForegroundRunsOpenAdStep() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The log is cleared after the idle, so only entries from the return to the foreground are
        // searched.
        ShadowLog.clear();
        main.restart().resume();
        Boot.settle();
        boolean seen = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SplashActivity_openads")) {
            // Any entry under tag SplashActivity_openads whose message is exactly
            // onMoveToForeground counts.
            seen |= item.msg.equals("onMoveToForeground");
        }
        assertTrue(seen);
    }

    private static Activity splashToMain() throws Exception {
        ContentServer.start("data.json");
        // This is the same splash-to-main path as in the other tests; 5000 ms bounds the splash.
        Intent next = Boot.run(Boot.launch(), 5000);
        return Boot.start(next);
    }

    private static String title(Activity main) {
        return ((TextView) main.findViewById(R.id.tv_title)).getText().toString();
    }

    private static void clickBarItem(RecyclerView bar, int position) {
        // findViewByPosition returns null for an item that is not laid out, so only visible bar
        // items can be clicked. The click goes to bottom_item_parent inside the item.
        bar.getLayoutManager().findViewByPosition(position).findViewById(R.id.bottom_item_parent).performClick();
        Boot.settle();
    }

    private static int badge(RecyclerView bar, int position) {
        return bar.getLayoutManager().findViewByPosition(position).findViewById(R.id.bottom_notification).getVisibility();
    }

    private static boolean isLight(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        // The theme counts as light when its background luminance is above 0.5: white (1.0) is
        // light and black (0.0) is dark.
        return Color.luminance(value.data) > 0.5f;
    }
}
