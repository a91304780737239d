package zzverify;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;

import com.elterix.anime.live.App;
import com.elterix.anime.live.config.ConfigManager;
import com.elterix.anime.live.config.PreConfigFetcher;
import com.elterix.anime.live.db.DBHelper;
import com.elterix.anime.live.model.Photo;
import com.elterix.anime.live.task.DataLoaderTask;
import com.elterix.anime.live.util.SharedPreferenceUtil;

import host.ContentServer;
import host.HostRunner;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(HostRunner.class)
public class HostVerifyTest {
  @After
  public void stop() {
    ContentServer.stop();
  }

  @Test
  public void configAndRowsArrive() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof App);
    ContentServer.start("data.json");
    new PreConfigFetcher(app, ConfigManager.getInstance().getConfigUrl()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
    assertEquals("https://example.com/facebook/animelive", ConfigManager.getInstance().getFacebookUrl());
    assertEquals(2, ConfigManager.getInstance().getMoreAppAds().size());
    assertFalse(ConfigManager.getInstance().getRedirectConfig().isEnabled());
    final boolean[] done = {false};
    new DataLoaderTask(app, () -> done[0] = true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    assertTrue(done[0]);
    assertEquals(4, SharedPreferenceUtil.getInstance().getIntWithDefault("start_index", 0));
    ArrayList<Photo> photos = DBHelper.getInstance().getPhotoList();
    for (Photo p : photos) System.out.println("ROW " + p.getCreatedAt() + " " + p.getThumbnail() + " " + p.getOriginalPath() + " " + p.getTags() + " " + p.getDuration() + " " + p.getPremium());
    assertEquals("https://127.0.0.1:18443/files/naruto-fight.png", photos.get(0).getThumbnail());
    assertEquals("https://127.0.0.1:18443/files/naruto-fight.mp4", photos.get(0).getOriginalPath());
  }

  @Test
  public void redirectAndPrefs() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ContentServer.start("data-redirect.json");
    new PreConfigFetcher(app, ConfigManager.getInstance().getConfigUrl()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
    assertTrue(ConfigManager.getInstance().getRedirectConfig().isEnabled());
    assertEquals("We have moved", ConfigManager.getInstance().getRedirectConfig().getTitle());
    assertFalse(ConfigManager.getInstance().hasMoreApps());
    SharedPreferenceUtil.getInstance().addCoins(5);
    assertEquals(5, SharedPreferenceUtil.getInstance().getCoins());
    System.out.println("RAW " + app.getSharedPreferences("shared_prefs", 0).getAll().keySet());
  }

  @Test
  public void notJsonLeavesConfig() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ContentServer.start("data.json");
    new PreConfigFetcher(app, ConfigManager.getInstance().getConfigUrl()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
    ContentServer.start("not-json.txt");
    new PreConfigFetcher(app, ConfigManager.getInstance().getConfigUrl()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
    assertEquals("https://example.com/facebook/animelive", ConfigManager.getInstance().getFacebookUrl());
  }
}
