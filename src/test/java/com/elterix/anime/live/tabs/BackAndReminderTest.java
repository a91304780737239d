/*
 * Checks the main screen's back-press behaviour, the rate dialog's outcomes and the reminder that
 * an alarm broadcast posts. The mainIntent and rateDialog helpers reach main by running the splash
 * against data.json once, then start main again from the saved intent. Preferences written by one
 * start, such as first_time and never_show_rate_app, carry into the next start within the same
 * test, and the tests depend on that ordering. Dialogs are read through
 * ShadowDialog.getLatestDialog.
 */
package com.elterix.anime.live.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elterix.anime.live.R;
import com.elterix.anime.live.alarm.AlarmReceiver;
import com.elterix.anime.live.alarm.DeviceBootReceiver;
import com.elterix.anime.live.ui.activity.MainActivity;
import com.elterix.anime.live.ui.activity.SplashActivity;
import com.elterix.anime.live.util.SharedPreferenceUtil;

import host.Boot;
import host.ContentServer;
import host.HostRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(HostRunner.class)
public class BackAndReminderTest {
    @After
    public void tearDown() {
        ContentServer.stop();
    }

    @Test
    public void backFinishesThenOffersRatingThenFinishesAtOnce() throws Exception {
        // One intent is reused to start three separate main instances, so each back press sees the
        // preferences the previous one left.
        Intent it = mainIntent();
        MainActivity main = (MainActivity) Boot.start(it);
        // The first back press finishes at once with no dialog and records first_time, which makes
        // the next back press offer a rating.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(SharedPreferenceUtil.getInstance().getBoolean("first_time"));
        assertNull(ShadowDialog.getLatestDialog());

        // The second back press shows the rate dialog and keeps the activity open.
        main = (MainActivity) Boot.start(it);
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        assertEquals("Rate this app", ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        assertEquals("How much do you like our app?", ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());
        RatingBar stars = dialog.findViewById(R.id.ratingBar);
        LayerDrawable layers = (LayerDrawable) stars.getProgressDrawable();
        // Layer 2 of a RatingBar's progress drawable is the filled-star layer. It must carry this
        // yellow SRC_ATOP tint.
        assertEquals(new PorterDuffColorFilter(0xFFFFD600, PorterDuff.Mode.SRC_ATOP), layers.getDrawable(2).getColorFilter());
        // Setting 4 stars opens the store page on its own, with no button press. A rating of 3 in
        // the next test needs OK and opens nothing.
        stars.setRating(4);
        assertEquals("market://details?id=com.elterix.anime.live", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(SharedPreferenceUtil.getInstance().getBoolean("never_show_rate_app"));

        // never_show_rate_app is now set, so back finishes straight away. assertSame shows that no
        // new dialog was created.
        main = (MainActivity) Boot.start(it);
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void lowRatingGoesToNegativeListener() throws Exception {
        MainActivity main = rateDialog(mainIntent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(3);
        dialog.findViewById(R.id.btn_ok).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(SharedPreferenceUtil.getInstance().getBoolean("never_show_rate_app"));
        assertTrue(main.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notNowAsksAgainAndNeverStopsAsking() throws Exception {
        Intent it = mainIntent();
        MainActivity main = rateDialog(it);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_not_now).performClick();
        assertTrue(main.isFinishing());
        assertFalse(dialog.isShowing());
        // The rate counter lives in separate preferences named after the package. "Not now" resets
        // numOfAccess to 0 without setting never_show_rate_app.
        SharedPreferences counter = RuntimeEnvironment.getApplication().getSharedPreferences("com.elterix.anime.live", 0);
        assertEquals(0, counter.getInt("numOfAccess", -1));
        assertFalse(SharedPreferenceUtil.getInstance().getBoolean("never_show_rate_app"));

        // Because "not now" set nothing permanent, the next back press shows the dialog again.
        main = rateDialog(it);
        // "Never" sets both the app's never_show_rate_app flag and the counter's own disabled
        // flag.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_never).performClick();
        assertTrue(main.isFinishing());
        assertTrue(SharedPreferenceUtil.getInstance().getBoolean("never_show_rate_app"));
        assertTrue(counter.getBoolean("disabled", false));
    }

    @Test
    public void alarmPostsReminderThatOpensSplash() {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit broadcast to AlarmReceiver. Idling the main looper runs its onReceive before
        // the notification is read.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        // The reminder is posted with id 1.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("New live wallpapers", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Fresh anime clips are waiting for you.", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        // Tapping the notification starts the splash, not main.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());

        // The manifest must register exactly one receiver for boot completion in this package, so
        // alarms can be set again after a reboot.
        List<ResolveInfo> boot = app.getPackageManager().queryBroadcastReceivers(
                new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()), 0);
        assertEquals(1, boot.size());
        assertEquals(DeviceBootReceiver.class.getName(), boot.get(0).activityInfo.name);
    }

    private static Intent mainIntent() throws Exception {
        ContentServer.start("data.json");
        // The 5000 ms allow the splash's countdown to finish and hand over the main intent.
        return Boot.run(Boot.launch(), 5000);
    }

    /** A main screen, past the first back, on which back is pressed: it shows the rate dialog. */
    private static MainActivity rateDialog(Intent it) {
        // Setting first_time skips the quiet finish of a first back press, so this back press
        // shows the rate dialog.
        SharedPreferenceUtil.getInstance().putBoolean("first_time", true);
        MainActivity main = (MainActivity) Boot.start(it);
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return main;
    }
}
