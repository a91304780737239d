/*
 * Drives the clip screen end to end against a content server built from data.json, which is
 * started before each test and stopped after it. Each test boots through the splash into the main
 * screen and taps a clip on the home grid. It then starts the clip screen with the resulting
 * intent and waits for the download thread. Finally it checks the stored file against the served
 * bytes, plus favourites, mute broadcasts, save, share, wallpaper and a failed download. The
 * static helpers are shared with PremiumClipTest and must run in order: boot, tapClip, Boot.start,
 * awaitDownload.
 */
package com.elterix.anime.live.clip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.anime.live.R;
import com.elterix.anime.live.db.DBHelper;
import com.elterix.anime.live.model.Photo;
import com.elterix.anime.live.secu.SecuLib;
import com.elterix.anime.live.service.VideoLiveWallpaperService;
import com.elterix.anime.live.ui.fragment.HomeFragment;
import com.elterix.anime.live.util.SharedPreferenceUtil;

import host.Boot;
import host.ContentServer;
import host.HostRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;

@RunWith(HostRunner.class)
public class ClipScreenTest {

    @Before
    public void setUp() throws Exception {
        // The clips' URLs point at this server, so it must be up before boot() lets the splash
        // fetch content. tearDown stops it, so every test starts again from data.json.
        ContentServer.start("data.json");
    }

    @After
    public void tearDown() {
        ContentServer.stop();
    }

    /** Splash into the main screen, as the launcher starts the app; returns the main screen's intent. */
    static Intent boot() {
        // The 5000 ms bounds how long the splash may run before it hands over. The intent returned
        // here is the one tapClip starts.
        return Boot.run(Boot.launch(), 5000);
    }

    /** The intent a tap on the home grid's clip with these tags starts. */
    static Intent tapClip(Intent main, String tags) {
        // Running the main screen for 300 ms lets its fragments attach and the home grid fill
        // before the grid is searched.
        FragmentActivity home = (FragmentActivity) Boot.start(main);
        Boot.run(home, 300);
        RecyclerView grid = null;
        // The HomeFragment's root view is cast straight to the RecyclerView. If no HomeFragment is
        // found, grid stays null and the scroll below throws.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                grid = (RecyclerView) fragment.getView();
            }
        }
        // The index in the database list is used as the adapter position, so the grid must show
        // photos in the same order as getPhotoList.
        List<Photo> photos = DBHelper.getInstance().getPhotoList();
        int position = 0;
        // Tags must match exactly, comma and space included (for example "naruto, fight"). If
        // nothing matches, get throws IndexOutOfBoundsException and the test fails.
        while (!photos.get(position).getTags().equals(tags)) {
            position++;
        }
        // findViewHolderForAdapterPosition returns null for an unbound position, so the grid
        // scrolls there and runs 100 ms before the click.
        grid.scrollToPosition(position);
        Boot.run(home, 100);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The click starts the clip screen; the shadow records the intent instead of launching it.
        // The assert checks that the Photo in extra_photo is the one tapped.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(tags, ((Photo) intent.getParcelableExtra("extra_photo")).getTags());
        return intent;
    }

    /** Lets the download thread end, then the screen's 1 s delay before playing. */
    static void awaitDownload(Activity clip) throws InterruptedException {
        // Every thread named PRDownloader is joined for up to 5 s. If none is alive, because the
        // download has finished or was never needed, the loop does nothing.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("PRDownloader")) {
                thread.join(5000);
            }
        }
        // 1100 ms covers the 1 s delay plus a 100 ms margin.
        Boot.run(clip, 1100);
    }

    /** Taps a view and commits the dialog it shows (the looper is not run, so nothing after it runs yet). */
    static void tap(Activity activity, View view) {
        // performClick runs the listener synchronously, and executePendingTransactions commits any
        // dialog fragment it showed, so findFragmentByTag sees it at once.
        view.performClick();
        ((FragmentActivity) activity).getSupportFragmentManager().executePendingTransactions();
    }

    static File clipFile(Activity clip, String name) {
        // The cached copy is named after the SHA-256 of the photo's original path, under
        // files/lives with an .mp4 suffix. The assert first confirms that the path is the served
        // file called name.
        String url = ((Photo) clip.getIntent().getParcelableExtra("extra_photo")).getOriginalPath();
        assertTrue(url.endsWith("/files/" + name + ".mp4"));
        return new File(clip.getFilesDir(), "lives/" + SecuLib.hashSha256(url) + ".mp4");
    }

    static byte[] served(String name) throws Exception {
        // The content.data property gives the server's data directory; the bytes of
        // files/<name>.mp4 there are what a correct download must equal.
        return Files.readAllBytes(Paths.get(System.getProperty("content.data"), "files", name + ".mp4"));
    }

    static int icon(Activity activity, int id) {
        // Icons are compared by the drawable resource id the ImageView's drawable was created
        // from, not by pixels.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String coins(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_coin)).getText().toString();
    }

    static DialogFragment progress(Activity activity) {
        // The tag is "progress"; null here means the progress dialog has been dismissed and
        // removed.
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("progress");
    }

    @Test
    public void clipDownloadsPlaysAndTogglesFavouriteAndSound() throws Exception {
        Intent intent = tapClip(boot(), "naruto, fight");
        Activity clip = Boot.start(intent);
        VideoView video = clip.findViewById(R.id.video_view);
        // Before the download ends the video view has no path, and a non-premium clip shows both
        // diamonds as GONE.
        assertNull(shadowOf(video).getVideoPath());
        assertEquals("5", coins(clip));
        assertEquals(View.GONE, clip.findViewById(R.id.img_save_diamond).getVisibility());
        assertEquals(View.GONE, clip.findViewById(R.id.img_wallpaper_diamond).getVisibility());

        awaitDownload(clip);
        File file = clipFile(clip, "naruto-fight");
        assertArrayEquals(served("naruto-fight"), Files.readAllBytes(file.toPath()));
        View chart = clip.findViewById(R.id.prgBar);
        // The chart's progress field is read reflectively: it must reach 100 and the chart must
        // then hide before the cached file is played.
        assertEquals(100f, (float) ReflectionHelpers.getField(chart, "progress"), 0f);
        assertEquals(View.GONE, chart.getVisibility());
        assertEquals(file.getAbsolutePath(), shadowOf(video).getVideoPath());

        // Favourites are keyed by the photo's thumbnail.
        String thumb = ((Photo) intent.getParcelableExtra("extra_photo")).getThumbnail();
        assertEquals(R.drawable.ic_feature_not_like_black, icon(clip, R.id.img_like));
        tap(clip, clip.findViewById(R.id.btn_like));
        // The close guard is reset after the tap, so its error count covers only isFavourite and
        // shows that the query leaves nothing unclosed.
        ShadowCloseGuard.reset();
        assertTrue(DBHelper.getInstance().isFavourite(thumb));
        assertEquals(0, ShadowCloseGuard.getErrors().size());
        assertEquals(R.drawable.ic_feature_like, icon(clip, R.id.img_like));
        tap(clip, clip.findViewById(R.id.btn_like));
        assertFalse(DBHelper.getInstance().isFavourite(thumb));
        assertEquals(R.drawable.ic_feature_not_like_black, icon(clip, R.id.img_like));

        assertEquals(R.drawable.ic_feature_audio, icon(clip, R.id.img_audio));
        // The first pass taps to mute and the second to unmute. Each pass stores "mute" and sends
        // com.action.live.wallpaper with music set to the opposite of mute. The default passed to
        // getBooleanExtra is mute, so a broadcast missing the extra fails the check.
        for (boolean mute : new boolean[] {true, false}) {
            tap(clip, clip.findViewById(R.id.img_audio));
            // 100 ms lets the icon change posted by the tap run before it is read.
            Boot.run(clip, 100);
            assertEquals(mute ? R.drawable.ic_feature_mute : R.drawable.ic_feature_audio, icon(clip, R.id.img_audio));
            assertEquals(mute, SharedPreferenceUtil.getInstance().getBoolean("mute"));
            List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            assertEquals("com.action.live.wallpaper", sent.get(sent.size() - 1).getAction());
            assertEquals(!mute, sent.get(sent.size() - 1).getBooleanExtra("music", mute));
        }

        clip.findViewById(R.id.btn_tool_back).performClick();
        assertTrue(clip.isFinishing());

        // With the server stopped, a second start must play straight from the cached file, with no
        // download, and hide imageView.
        ContentServer.stop();
        Activity again = Boot.start(intent);
        assertEquals(file.getAbsolutePath(), shadowOf((VideoView) again.findViewById(R.id.video_view)).getVideoPath());
        assertEquals(View.GONE, again.findViewById(R.id.imageView).getVisibility());
    }

    @Test
    public void saveWritesTheClipToMoviesBehindTheProgressDialog() throws Exception {
        Activity clip = Boot.start(tapClip(boot(), "city, night, rain"));
        awaitDownload(clip);

        // The dialog shows as soon as the tap commits. 1100 ms then lets the save finish and
        // dismiss it.
        tap(clip, clip.findViewById(R.id.btn_save));
        assertTrue(progress(clip).getDialog().isShowing());
        Boot.run(clip, 1100);
        assertNull(progress(clip));
        // Exactly one file is expected under Movies/Live-Wallpaper. The tags "city, night, rain"
        // map to the served file night-city.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Movies/Live-Wallpaper").listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(served("night-city"), Files.readAllBytes(saved[0].toPath()));
        String toast = ShadowToast.getTextOfLatestToast().toString();
        assertTrue(toast, toast.startsWith("Saved to ") && toast.endsWith("Movies/Live-Wallpaper"));
    }

    @Test
    public void aSaveThatCannotWriteClosesTheProgressDialogAndSaysSo() throws Exception {
        Activity clip = Boot.start(tapClip(boot(), "city, night, rain"));
        awaitDownload(clip);
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        // A plain file named Live-Wallpaper takes the directory's place, so the save cannot write
        // there. The dialog must still close, and unknown_error is toasted.
        movies.mkdirs();
        assertTrue(new File(movies, "Live-Wallpaper").createNewFile());

        tap(clip, clip.findViewById(R.id.btn_save));
        Boot.run(clip, 1100);
        assertNull(progress(clip));
        assertEquals(clip.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsAFileProviderUriOfTheCopyBehindTheProgressDialog() throws Exception {
        Activity clip = Boot.start(tapClip(boot(), "dragon, sky, fight"));
        awaitDownload(clip);

        tap(clip, clip.findViewById(R.id.img_share));
        assertTrue(progress(clip).getDialog().isShowing());
        // 2100 ms lets the copy finish and the chooser start; the extra 100 ms lets the progress
        // dialog's dismissal run.
        Intent chooser = Boot.run(clip, 2100);
        Boot.run(clip, 100);
        assertNull(progress(clip));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The copy is shared through the app's FileProvider authority as files/photo_temp.mp4.
        // Querying that Uri must give the copy's name and its exact byte size.
        assertEquals("content://com.elterix.anime.live/files/photo_temp.mp4", uri.toString());
        assertArrayEquals(served("dragon-sky"), Files.readAllBytes(new File(clip.getFilesDir(), "photo_temp.mp4").toPath()));
        try (Cursor row = clip.getContentResolver().query(uri, null, null, null, null)) {
            row.moveToFirst();
            assertEquals("photo_temp.mp4", row.getString(row.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(served("dragon-sky").length, row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void setWallpaperCopiesTheClipAndAsksForTheLiveWallpaper() throws Exception {
        Activity clip = Boot.start(tapClip(boot(), "naruto, fight"));
        awaitDownload(clip);

        // No dialog follows this click, so plain performClick is enough. After 500 ms the started
        // intent is the live-wallpaper request.
        clip.findViewById(R.id.btn_set_wallpaper).performClick();
        Intent request = Boot.run(clip, 500);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, request.getAction());
        assertEquals(new ComponentName(clip, VideoLiveWallpaperService.class),
                request.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The clip is copied to files/live.mp4; WallpaperServiceTest plays a file at that path.
        assertArrayEquals(served("naruto-fight"), Files.readAllBytes(new File(clip.getFilesDir(), "live.mp4").toPath()));
    }

    @Test
    public void aClipTheServerDoesNotHaveLeavesNoFileAndSaveAsksToWait() throws Exception {
        Intent main = boot();
        // The clip points at the running server but at a name data.json does not serve. Its paths
        // are stored encrypted, like the other rows.
        String url = "https://127.0.0.1:" + System.getProperty("content.port") + "/files/missing-clip";
        DBHelper.getInstance().insertPhoto(new Photo().setThumbnail(SecuLib.encrypt(url + ".png"))
                .setOriginalPath(SecuLib.encrypt(url + ".mp4")).setTags("missing").setDuration("00:05")
                .setCreatedAt(LocalDate.now().toString()).setPremium(0));
        Intent intent = tapClip(main, "missing");
        Activity clip = Boot.start(intent);
        awaitDownload(clip);

        // A failed download leaves no partial file: the lives directory is either absent or empty.
        String[] left = new File(clip.getFilesDir(), "lives").list();
        assertTrue(left == null || left.length == 0);
        assertEquals(View.GONE, clip.findViewById(R.id.prgBar).getVisibility());
        assertEquals(clip.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((VideoView) clip.findViewById(R.id.video_view)).getVideoPath());
        // With no file to save, the save button only asks the user to wait for loading.
        tap(clip, clip.findViewById(R.id.btn_save));
        assertEquals(clip.getString(R.string.wait_for_loading), ShadowToast.getTextOfLatestToast());
        clip.finish();
        // Opening the clip again retries the download and still gets no path. awaitDownload lets
        // that retry's thread end before tearDown stops the server.
        Activity again = Boot.start(intent);
        assertNull(shadowOf((VideoView) again.findViewById(R.id.video_view)).getVideoPath());
        awaitDownload(again);
    }
}
