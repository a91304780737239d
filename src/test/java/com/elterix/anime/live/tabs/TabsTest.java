/*
 * Exercises the main screen's tabs, its sort sheet and search with clips from data.json. Each test
 * first runs the splash through mainIntent, so the config and photo rows are stored, then builds
 * MainActivity from the returned intent. Grids are compared by the duration texts of their visible
 * cells, which identify each clip; NEWEST is the default order. The helpers find attached
 * fragments by class, switch tabs through the bottom bar and advance the main looper, because
 * loading, filtering and dialogs finish on later looper turns.
 */
package com.elterix.anime.live.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.anime.live.R;
import com.elterix.anime.live.config.ConfigManager;
import com.elterix.anime.live.ui.activity.LivePhotoViewActivity;
import com.elterix.anime.live.ui.activity.MainActivity;
import com.elterix.anime.live.ui.activity.PremiumActivity;
import com.elterix.anime.live.ui.activity.SearchActivity;
import com.elterix.anime.live.ui.dialog.SortBottomSheet;
import com.elterix.anime.live.ui.fragment.FavoriteFragment;
import com.elterix.anime.live.ui.fragment.HomeFragment;
import com.elterix.anime.live.ui.fragment.MoreAppFragment;
import com.elterix.anime.live.ui.fragment.SettingsFragment;
import com.elterix.anime.live.util.SharedPreferenceUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import host.Boot;
import host.ContentServer;
import host.HostRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(HostRunner.class)
public class TabsTest {
    /**
     * Durations of the four data.json clips in the default newest-first order, as the home grid
     * shows them.
     */
    private static final List<String> NEWEST = Arrays.asList("00:12", "00:15", "00:08", "00:20");

    @After
    public void tearDown() {
        ContentServer.stop();
    }

    @Test
    public void sortSheetStoresOrderAndReloadsHome() throws Exception {
        MainActivity main = main().get();
        RecyclerView grid = fragment(main, HomeFragment.class).getView().findViewById(R.id.lv_photos);
        assertEquals(NEWEST, durations(grid));
        // Rows are clicked in the order oldest, random, premium, newest. Each pass checks the tick
        // of the sort that the previous pass stored, so ticks starts at newest, the initial sort.
        int[] rows = {R.id.row_oldest, R.id.row_random, R.id.row_premium, R.id.row_newest};
        int[] ticks = {R.id.img_tick_newest, R.id.img_tick_oldest, R.id.img_tick_random, R.id.img_tick_premium};
        List<List<String>> orders = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(R.id.btn_filter).performClick();
            idle();
            // The sheet is looked up again on every pass because the previous one was dismissed by
            // its row click.
            SortBottomSheet sheet = (SortBottomSheet) main.getSupportFragmentManager().findFragmentByTag("sort_type");
            BottomSheetDialog dialog = (BottomSheetDialog) sheet.getDialog();
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, dialog.getBehavior().getState());
            assertEquals(View.VISIBLE, sheet.getView().findViewById(ticks[i]).getVisibility());
            sheet.getView().findViewById(rows[i]).performClick();
            idle();
            assertFalse(dialog.isShowing());
            // The stored codes are newest 0, oldest 1, random 2 and premium 3. For example, pass i
            // = 0 clicks oldest and expects (0 + 1) % 4 = 1, and pass i = 3 clicks newest and
            // expects 0.
            assertEquals((i + 1) % 4, SharedPreferenceUtil.getInstance().getIntWithDefault("sort_type", -1));
            orders.add(durations(grid));
        }
        // Oldest first is the exact reverse of NEWEST.
        assertEquals(Arrays.asList("00:20", "00:08", "00:15", "00:12"), orders.get(0));
        // A random order can only be checked as a permutation, so it is sorted before comparing.
        List<String> random = new ArrayList<>(orders.get(1));
        Collections.sort(random);
        assertEquals(Arrays.asList("00:08", "00:12", "00:15", "00:20"), random);
        // The premium sort shows only the one premium clip.
        assertEquals(Collections.singletonList("00:15"), orders.get(2));
        assertEquals(NEWEST, orders.get(3));
    }

    @Test
    public void aRotationDropsTheOpenSortSheet() throws Exception {
        ActivityController<MainActivity> controller = main();
        controller.get().findViewById(R.id.btn_filter).performClick();
        idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("sort_type"));
        // After recreation no sheet is tagged "sort_type", so the sheet is not restored with the
        // activity.
        MainActivity rotated = controller.recreate().get();
        idle();
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag("sort_type"));
    }

    @Test
    public void searchFiltersByTagAndOpensClip() throws Exception {
        MainActivity main = main().get();
        main.findViewById(R.id.btn_search).performClick();
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), it.getComponent().getClassName());
        // The intent main tried to start is run for real, so the search screen loads its own grid.
        SearchActivity search = (SearchActivity) Boot.start(it);
        RecyclerView grid = search.findViewById(R.id.lv_photos);
        idle();
        assertEquals(NEWEST, durations(grid));
        TextView field = search.findViewById(R.id.edt_search);
        // Two of the four clips match this tag. waitFor is needed because the filter's result
        // reaches the grid only after later looper turns.
        field.setText("FIGHT");
        waitFor(grid, 2);
        assertEquals(Arrays.asList("00:12", "00:20"), durations(grid));
        // Clearing the field brings back all four clips in the default order.
        field.setText("");
        waitFor(grid, 4);
        assertEquals(NEWEST, durations(grid));
        grid.getChildAt(1).performClick();
        Intent clip = shadowOf(search).getNextStartedActivity();
        assertEquals(LivePhotoViewActivity.class.getName(), clip.getComponent().getClassName());
        search.findViewById(R.id.btn_back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void favouritesListNewestFirstAndRefreshOnResume() throws Exception {
        ActivityController<MainActivity> controller = main();
        MainActivity main = controller.get();
        tab(main, 1);
        View page = fragment(main, FavoriteFragment.class).getView();
        RecyclerView grid = page.findViewById(R.id.lv_photos);
        assertTrue(page.findViewById(R.id.tv_no_favorite).isShown());
        RecyclerView home = fragment(main, HomeFragment.class).getView().findViewById(R.id.lv_photos);
        // Likes clip 2 (00:08) and then clip 0 (00:12). The expected list 00:12, 00:08 shows the
        // latest like first.
        for (int i : new int[] {2, 0}) {
            // Main is paused while the clip screen is in front and resumed afterwards, as on a
            // device. The resume is what refreshes the favourites page.
            controller.pause();
            home.getChildAt(i).performClick();
            Activity clip = Boot.start(shadowOf(main).getNextStartedActivity());
            clip.findViewById(R.id.btn_like).performClick();
            clip.finish();
            controller.resume();
            idle();
        }
        assertEquals(View.GONE, page.findViewById(R.id.tv_no_favorite).getVisibility());
        assertEquals(Arrays.asList("00:12", "00:08"), durations(grid));
    }

    @Test
    public void moreAppsCardsOpenStoreOrWebPage() throws Exception {
        MainActivity main = main().get();
        tab(main, 2);
        RecyclerView list = fragment(main, MoreAppFragment.class).getView().findViewById(R.id.lv_more_app);
        assertEquals(2, list.getChildCount());
        View card = list.getChildAt(0);
        assertEquals("Anime Ringtones", text(card, R.id.tv_title));
        assertEquals("Anime Stickers", text(list.getChildAt(1), R.id.tv_title));
        // Card images load off the main thread, so the looper is settled up to 100 times until the
        // main image appears.
        for (int i = 0; i < 100 && ((ImageView) card.findViewById(R.id.img_main)).getDrawable() == null; i++) {
            Boot.settle();
        }
        assertNotNull(((ImageView) card.findViewById(R.id.img_icon)).getDrawable());
        assertNotNull(((ImageView) card.findViewById(R.id.img_main)).getDrawable());
        // No app on the host handles market:// (startActivity throws): the web store page opens.
        shadowOf(main.getApplication()).checkActivities(true);
        // Only the web page of the first card is given a handler, so its store click must fall
        // back to it. The second card's store uri is given a handler and opens directly.
        String web = "http://play.google.com/store/apps/details?id=com.example.animeringtones";
        handles(web);
        card.findViewById(R.id.btn_install).performClick();
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
        handles("market://details?id=com.example.animestickers");
        list.getChildAt(1).findViewById(R.id.btn_install).performClick();
        assertEquals("market://details?id=com.example.animestickers", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsTabShowsTextsAndActs() throws Exception {
        ActivityController<MainActivity> controller = main();
        MainActivity main = controller.get();
        tab(main, 3);
        View page = fragment(main, SettingsFragment.class).getView();
        // Version and credit texts as the settings page shows them.
        assertEquals("Version 1.0", text(page, R.id.tv_version));
        assertEquals("Powered by Elterix", text(page, R.id.tv_powered));
        // buttons and urls are paired by index. Each click must start a view of the matching
        // address from the stored community config, or the app's own store page for rate.
        int[] buttons = {R.id.btn_store, R.id.btn_fb, R.id.btn_ytb, R.id.btn_tiktok, R.id.btn_rate, R.id.btn_policy};
        String[] urls = {"https://example.com/shop/animelive", "https://example.com/facebook/animelive",
                "https://example.com/youtube/animelive", "https://example.com/tiktok/animelive",
                "market://details?id=com.elterix.anime.live", "https://example.com/privacy"};
        for (int i = 0; i < buttons.length; i++) {
            assertTrue(page.findViewById(buttons[i]).isShown());
            page.findViewById(buttons[i]).performClick();
            idle();
            assertEquals(urls[i], shadowOf(main).getNextStartedActivity().getDataString());
        }
        // Sharing sends plain text that holds the app's web store page.
        page.findViewById(R.id.btn_share).performClick();
        idle();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Try this anime live wallpaper app: http://play.google.com/store/apps/details?id=com.elterix.anime.live",
                share.getStringExtra(Intent.EXTRA_TEXT));
        page.findViewById(R.id.btn_premium).performClick();
        assertEquals(PremiumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Switch audio = page.findViewById(R.id.swt_audio);
        // The audio switch starts checked with sound on. Clicking it stores mute and broadcasts
        // the wallpaper action with music false, so a running wallpaper can follow the change.
        assertTrue(audio.isChecked());
        audio.performClick();
        assertTrue(SharedPreferenceUtil.getInstance().getBoolean("mute"));
        List<Intent> sent = shadowOf(main.getApplication()).getBroadcastIntents();
        Intent music = sent.get(sent.size() - 1);
        assertEquals("com.action.live.wallpaper", music.getAction());
        assertFalse(music.getBooleanExtra("music", true));

        // Setting vip and then pausing and resuming main makes the settings page hide its premium
        // button.
        SharedPreferenceUtil.getInstance().putBoolean("vip", true);
        controller.pause().resume();
        assertEquals(View.GONE, page.findViewById(R.id.btn_premium).getVisibility());

        ((Switch) page.findViewById(R.id.swt_theme)).performClick();
        idle();
        assertTrue(SharedPreferenceUtil.getInstance().getBoolean("theme_dark"));
        assertTrue(main.isDestroyed());
    }

    @Test
    public void settingsHideLinksWithoutHttp() throws Exception {
        Intent it = mainIntent();
        // Stored after the splash fetch and before main starts, so main reads this config. An
        // empty value, a value without a scheme and an ftp address must each hide their button,
        // and tiktok, left out, is hidden too.
        ConfigManager.getInstance().saveCommunityConfig("{\"facebook\": \"\", \"shop\": \"example.com/shop\", \"youtube\": \"ftp://example.com/yt\"}");
        MainActivity main = (MainActivity) Boot.start(it);
        View page = fragment(main, SettingsFragment.class).getView();
        for (int id : new int[] {R.id.btn_store, R.id.btn_fb, R.id.btn_ytb, R.id.btn_tiktok}) {
            assertEquals(View.GONE, page.findViewById(id).getVisibility());
        }
    }

    private static Intent mainIntent() throws Exception {
        ContentServer.start("data.json");
        Intent it = Boot.run(Boot.launch(), 5000);
        // Fails early if the splash went to anything but main, such as the redirect dialog.
        assertEquals(MainActivity.class.getName(), it.getComponent().getClassName());
        return it;
    }

    private static ActivityController<MainActivity> main() throws Exception {
        // setup runs create, start and resume, and idle then lets posted layout and loading work
        // finish.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, mainIntent()).setup();
        idle();
        return controller;
    }

    /** An app on the device that views the given uri. */
    private static void handles(String uri) {
        // Registers an app that views this uri. With checkActivities on, startActivity throws
        // unless such a handler exists.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), new ResolveInfo());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first attached fragment of the given class and fails the test when there is
     * none.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void tab(MainActivity main, int index) {
        RecyclerView bar = main.findViewById(R.id.recyclerView);
        // Bar index 1 opens favourites, 2 more apps and 3 settings. The click goes to each item's
        // inner view, bottom_item_parent.
        bar.getChildAt(index).findViewById(R.id.bottom_item_parent).performClick();
        idle();
    }

    private static void idle() {
        // Advances the looper clock by 100 ms, which is enough for posted work and the sheet
        // animations used here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the looper until the grid shows the given number of clips (the filter runs on its own thread). */
    private static void waitFor(RecyclerView grid, int count) throws InterruptedException {
        // Up to 50 rounds. Each sleeps 10 ms of real time so the filter thread can post, then
        // advances the looper 400 ms. On timeout it returns quietly, and the caller's assertion
        // reports the mismatch.
        for (int i = 0; i < 50 && grid.getChildCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
    }

    private static List<String> durations(RecyclerView grid) {
        List<String> texts = new ArrayList<>();
        // Only laid-out children are read, in on-screen order. With at most four clips here, all
        // of them are laid out.
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(text(grid.getChildAt(i), R.id.tv_duration));
        }
        return texts;
    }
}
