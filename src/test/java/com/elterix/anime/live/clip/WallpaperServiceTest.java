/*
 * Runs the live wallpaper engine on a files/live.mp4 written from the served dragon-sky bytes,
 * with no server running, since served reads the data directory directly. The engine's mediaPlayer
 * must play the file looping and muted, and must follow the music broadcasts. It pauses and
 * resumes with visibility and is released when the surface is destroyed.
 */
package com.elterix.anime.live.clip;

import static com.elterix.anime.live.clip.ClipScreenTest.served;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.elterix.anime.live.service.VideoLiveWallpaperService;
import com.elterix.anime.live.util.SharedPreferenceUtil;

import host.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(HostRunner.class)
public class WallpaperServiceTest {

    @Test
    public void engineLoopsTheWallpaperClipMutedAndFollowsTheMusicBroadcasts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File live = new File(app.getFilesDir(), "live.mp4");
        Files.write(live.toPath(), served("dragon-sky"));
        // mute is stored before the engine is created, so playback starts at volume 0.
        SharedPreferenceUtil.getInstance().putBoolean("mute", true);
        // The engine is created and given a surface by hand, in the order the system would use:
        // onCreate, then onSurfaceCreated.
        WallpaperService.Engine engine = Robolectric.setupService(VideoLiveWallpaperService.class).onCreateEngine();
        SurfaceHolder holder = new SurfaceView(app).getHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);

        // The player is read from the engine's mediaPlayer field by reflection.
        MediaPlayer player = ReflectionHelpers.getField(engine, "mediaPlayer");
        ShadowMediaPlayer shadow = shadowOf(player);
        assertEquals(DataSource.toDataSource(live.getAbsolutePath()), shadow.getDataSource());
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(0f, shadow.getLeftVolume(), 0f);

        VideoLiveWallpaperService.enableMusic(app);
        // The broadcasts are delivered on the main looper, so it is idled before the volume is
        // read: 1 after enableMusic and 0 after disableMusic.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, shadow.getLeftVolume(), 0f);
        VideoLiveWallpaperService.disableMusic(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, shadow.getLeftVolume(), 0f);

        engine.onVisibilityChanged(false);
        assertFalse(player.isPlaying());
        engine.onVisibilityChanged(true);
        assertTrue(player.isPlaying());

        engine.onSurfaceDestroyed(holder);
        // Destroying the surface must leave the player in END, meaning it has been released.
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
        // A music broadcast after the release must be handled without failing before onDestroy
        // runs.
        VideoLiveWallpaperService.disableMusic(app);
        shadowOf(Looper.getMainLooper()).idle();
        engine.onDestroy();
    }
}
