/*
 * Drives the app's launch path. Boot.launch starts the launcher activity, and Boot.run advances
 * the splash and returns the intent it starts next, or null when it stops on the redirect dialog.
 * ContentServer serves the named fixture that the splash fetches its config and clips from. The
 * preference singleton, DBHelper and ConfigManager keep their state across launches within one
 * test, and the coin, redirect and failure checks depend on that. Each test starts the server with
 * a fixture before launching, and the @After method stops it.
 */
package com.elterix.anime.live.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.elterix.anime.live.App;
import com.elterix.anime.live.R;
import com.elterix.anime.live.config.ConfigManager;
import com.elterix.anime.live.db.DBHelper;
import com.elterix.anime.live.model.Photo;
import com.elterix.anime.live.secu.SecuLib;
import com.elterix.anime.live.ui.activity.MainActivity;
import com.elterix.anime.live.ui.activity.SplashActivity;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Start and splash: the launcher intent through the splash, against the content server stand-in. */
@RunWith(HostRunner.class)
public class StartupTest {

    @After
    public void stopServer() {
        // Stopping after every test keeps one test's fixture from being served to the next.
        ContentServer.stop();
    }

    /** App.onCreate has copied the prepackaged database; both tables answer through DBHelper. */
    @Test
    public void launcherStartsSplashWithDatabaseInPlace() {
        // No server is started, so no clip rows can arrive and the photo list below is expected to
        // be empty.
        Activity splash = Boot.launch();

        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.getApplication() instanceof App);
        // The database file must already exist at the app's database path when the splash is
        // showing, so the copy happened during App.onCreate and not later.
        assertTrue(splash.getDatabasePath("data.db").isFile());
        assertTrue(splash.findViewById(R.id.img_splash).isShown());
        // An empty photo list proves the photo table can be queried. The favourites insert and
        // read-back below prove the other table works and that the thumbnail column round-trips.
        assertEquals(0, DBHelper.getInstance().getPhotoList().size());
        Photo photo = new Photo().setThumbnail("https://x/a.png").setOriginalPath("https://x/a.mp4")
                .setTags("cat").setCreatedAt("2024-01-02").setDuration("00:05").setPremium(0);
        // insertFavourite returns a value above zero when it succeeds, so this also fails on a
        // missing table or a rejected row.
        assertTrue(DBHelper.getInstance().insertFavourite(photo) > 0);
        assertEquals("https://x/a.png", DBHelper.getInstance().getFavourites().get(0).getThumbnail());
    }

    /** Coins once, config and clip rows stored, main screen after the countdown; the redirect dialog. */
    @Test
    public void splashStoresConfigAndClipsThenOpensMainOrRedirect() throws Exception {
        ContentServer.start("data.json");
        // The time is taken before the launch so the check below covers the whole splash. Boot.run
        // may allow up to 5000 ms, but at least 3000 ms must pass before main opens.
        long start = SystemClock.uptimeMillis();
        Activity splash = Boot.launch();
        // A first launch grants 5 coins. This is read before the countdown runs, so the grant
        // happens when the splash starts.
        assertEquals(5, SharedPreferenceUtil.getInstance().getCoins());
        Intent next = Boot.run(splash, 5000);
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ConfigManager config = ConfigManager.getInstance();
        assertEquals("https://example.com/facebook/animelive", config.getFacebookUrl());
        assertEquals(2, config.getMoreAppAds().size());
        assertFalse(config.getRedirectConfig().isEnabled());
        // start_index 4 and the four photo rows both come from the data.json fixture that the
        // splash just fetched.
        assertEquals(4, SharedPreferenceUtil.getInstance().getIntWithDefault("start_index", 0));
        assertEquals(4, DBHelper.getInstance().getPhotoList().size());

        // a second launch grants no coins; the redirect config now shows its dialog instead of main
        ContentServer.start("data-redirect.json");
        Activity second = Boot.launch();
        // redirectDialog asserts that the splash starts nothing else while the dialog is shown.
        AlertDialog dialog = redirectDialog(second);
        assertEquals(5, SharedPreferenceUtil.getInstance().getCoins());
        assertEquals("We have moved", ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        assertEquals("Install the new Anime Live app to keep getting clips.",
                ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle lets the click's work finish before the started activity is read.
        Boot.settle();
        Intent view = Shadows.shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/anime-live-new"), view.getData());

        // The server still serves the redirect fixture, so a third launch shows the dialog again.
        // Its negative button must close the splash.
        Activity third = Boot.launch();
        redirectDialog(third).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Boot.settle();
        assertTrue(third.isFinishing());
    }

    /** A rotation rebuilds the redirect dialog without its model: it goes, and the new splash shows a working one. */
    @Test
    public void aRotatedSplashShowsTheRedirectDialogAgain() throws Exception {
        ContentServer.start("data-redirect.json");
        // launcher() supplies the same intent the launcher would send, so this controller-built
        // splash behaves like one started by Boot.launch.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        redirectDialog(controller.get());
        // recreate hands back a new activity, and its dialog is looked up through the new fragment
        // manager. The title check then shows that the rebuilt dialog has its text.
        SplashActivity rotated = controller.recreate().get();
        AlertDialog dialog = redirectDialog(rotated);
        assertEquals("We have moved", ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Boot.settle();
        assertTrue(rotated.isFinishing());
    }

    /** The token's timestamp reads in Latin digits on a device whose locale writes others. */
    @Test
    public void tokenTimestampIsInLatinDigitsInAnyLocale() {
        Locale before = Locale.getDefault();
        // In this locale, formatting digits by the default locale can produce non-Latin digits.
        // The regex accepts only ASCII 0 to 9.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            String raw = SecuLib.decrypt(SecuLib.generateToken());
            assertTrue(raw, raw.matches("alw[0-9]{14}"));
        } finally {
            // The default locale is JVM-wide, so it is restored even when the assertion fails.
            Locale.setDefault(before);
        }
    }

    /** In a new process: a keystore that cannot open the encrypted store leaves the preferences working. */
    @Test
    public void preferencesWorkWhenTheEncryptedStoreCannotOpen() {
        Application app = RuntimeEnvironment.getApplication();
        // Overwrites the keyset entry that the androidx security-crypto library keeps in the
        // "shared_prefs" file, so the encrypted store cannot open on the next start.
        app.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE).edit()
                .putString("__androidx_security_crypto_encrypted_prefs_key_keyset__", "00").commit();
        // Clearing the singleton field acts as a new process: the next getInstance builds a fresh
        // object, and initEncryptedPrefs runs against the broken keyset.
        ReflectionHelpers.setStaticField(SharedPreferenceUtil.class, "instance", null);
        SharedPreferenceUtil.getInstance().initEncryptedPrefs(app);
        SharedPreferenceUtil.getInstance().putInt("sort_type", 2);
        // Reading the value back through the same instance is the proof that the preferences still
        // work after the failed open.
        assertEquals(2, SharedPreferenceUtil.getInstance().getIntWithDefault("sort_type", 0));
    }

    /** Connection refused, then a body that is not JSON: stored config and rows stay, the splash moves on. */
    @Test
    public void failingServerKeepsStoredDataAndSplashMovesOn() throws Exception {
        ContentServer.start("data.json");
        // A successful first run fills the config preferences and the photo table. That state
        // becomes the baseline for the two failing runs.
        Boot.run(Boot.launch(), 4000);
        List<String> before = stored();
        // 9 is the four config strings, plus start_index, plus the four clip thumbnails.
        assertEquals(9, before.size());

        // With the server stopped, the splash's request is refused.
        ContentServer.stop();
        Intent next = Boot.run(Boot.launch(), 4000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // List equality compares content and order, so any overwritten, cleared or reordered value
        // fails here.
        assertEquals(before, stored());

        // A body that is not JSON must not be parsed over the stored config either.
        ContentServer.start("not-json.txt");
        next = Boot.run(Boot.launch(), 4000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(before, stored());
    }

    /**
     * The package manager's launch intent is what a home screen would send to start the app.
     */
    private static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static AlertDialog redirectDialog(Activity splash) {
        // A null intent means the splash stopped on its dialog. The DialogFragment tagged
        // "redirect" is then looked up, and the cast fails if it is missing.
        assertNull(Boot.run(splash, 4000));
        DialogFragment fragment = (DialogFragment) ((SplashActivity) splash).getSupportFragmentManager().findFragmentByTag("redirect");
        return (AlertDialog) fragment.getDialog();
    }

    /**
     * Snapshots everything a fetch could change: the four config strings (null when absent),
     * start_index as text (0 when absent) and every photo thumbnail in list order.
     */
    private static List<String> stored() {
        List<String> values = new ArrayList<>();
        for (String key : new String[] {"community_config", "moreapp_config", "redirect_config", "update_config"}) {
            values.add(SharedPreferenceUtil.getInstance().getStringWithDefault(key, null));
        }
        values.add(String.valueOf(SharedPreferenceUtil.getInstance().getIntWithDefault("start_index", 0)));
        for (Photo photo : DBHelper.getInstance().getPhotoList()) {
            values.add(photo.getThumbnail());
        }
        return values;
    }
}
