/*
 * Loops a video from the app's files directory as a live wallpaper, with sound switched by a
 * broadcast. Static helpers send that broadcast or open the system wallpaper picker. Each engine
 * registers its receiver when it is created, builds a MediaPlayer when its surface appears,
 * releases the player when the surface goes, and pauses or resumes it as visibility changes. The
 * stored "mute" preference sets the starting volume, and later broadcasts change it only while a
 * surface exists.
 */
package com.elterix.anime.live.service;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.elterix.anime.live.R;
import com.elterix.anime.live.util.LogDebug;
import com.elterix.anime.live.util.SharedPreferenceUtil;

import java.io.File;
import java.io.IOException;

public class VideoLiveWallpaperService extends WallpaperService {

	/**
	 * The music helpers and every engine's receiver share this action, so it must stay the same in
	 * all of them.
	 */
	private static final String ACTION_LIVE_WALLPAPER_BROADCAST_INTENT = "com.action.live.wallpaper";

	private final String tag = getClass().getSimpleName();

	public static void enableMusic(Context context) {
		Intent intent = new Intent(ACTION_LIVE_WALLPAPER_BROADCAST_INTENT);
		intent.putExtra("music", true);
		context.sendBroadcast(intent);
	}

	/**
	 * Tries the preview screen for this service first. If starting it throws, the general live
	 * wallpaper chooser opens instead, and if that also fails a toast is shown.
	 * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start either screen.
	 */
	public static void requestLiveWallpaper(Context context) {
		try {
			Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(context, VideoLiveWallpaperService.class));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);

			try {
				WallpaperManager manager = WallpaperManager.getInstance(context);
				// Clears the current wallpaper right after the preview is launched. An IOException
				// here is only printed and does not lead to the chooser fallback.
				manager.clear();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {

			try {
				Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (Exception e1) {

				try {
					Toast.makeText(context, context.getString(R.string.toast_error_set_wallpaper), Toast.LENGTH_SHORT).show();
				} catch (Exception e2) {
				}
			}
		}
	}

	public static void disableMusic(Context context) {
		Intent intent = new Intent(ACTION_LIVE_WALLPAPER_BROADCAST_INTENT);
		intent.putExtra("music", false);
		context.sendBroadcast(intent);
	}

	@Override
	public Engine onCreateEngine() {
		return new VideoEngine();
	}

	/**
	 * One engine is made per onCreateEngine call. mediaPlayer is non-null only between
	 * onSurfaceCreated and onSurfaceDestroyed.
	 */
	class VideoEngine extends Engine {
		private MediaPlayer mediaPlayer;
		private BroadcastReceiver volumeReceiver;

		VideoEngine() {
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);

			IntentFilter filter = new IntentFilter(ACTION_LIVE_WALLPAPER_BROADCAST_INTENT);
			volumeReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// The player only exists while the surface does
					if (mediaPlayer == null) {
						return;
					}
					// A "music" extra of true gives full volume, while false or a missing extra
					// mutes.
					if (intent.getBooleanExtra("music", false)) {
						mediaPlayer.setVolume(1f, 1f);
					} else {
						mediaPlayer.setVolume(0f, 0f);
					}
				}
			};

			// Registered on the service context. onDestroy unregisters it and ignores any failure.
			registerReceiver(volumeReceiver, filter);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			if (mediaPlayer != null) {
				// This is skipped when onSurfaceDestroyed has already released the player and set
				// it to null.
				mediaPlayer.release();
			}

			try {
				unregisterReceiver(volumeReceiver);
			} catch (Exception e) {
			}
		}

		@SuppressLint("SdCardPath")
		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			// A fresh player is made for each surface, since onSurfaceDestroyed released the
			// previous one.
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setSurface(holder.getSurface());

			try {
				mediaPlayer.reset();
				// Plays whatever LiveCopyToCacheTask last wrote, since both use this name in
				// getFilesDir(). If the file is missing, setDataSource throws an IOException, and
				// the player is left unstarted.
				File dst = new File(getFilesDir(), "live.mp4");
				LogDebug.logVerbose(tag, "dst " + dst.getAbsolutePath());
				mediaPlayer.setDataSource(dst.getAbsolutePath());
				mediaPlayer.setLooping(true);
				mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
				// prepare() is synchronous, so start() runs on a ready player. An IOException
				// skips both start and the volume setup.
				mediaPlayer.prepare();
				mediaPlayer.start();

				boolean isMute = SharedPreferenceUtil.getInstance().getBoolean("mute");
				if (isMute) {
					mediaPlayer.setVolume(0f, 0f);
				} else {
					mediaPlayer.setVolume(1f, 1f);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Stops the player only if it is playing, then releases it and sets it to null so the
			// receiver and onDestroy skip it.
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}


		@Override
		public void onVisibilityChanged(boolean visible) {
			// Any exception is ignored, including one from a null player when visibility changes
			// without a surface.
			try {
				if (visible) {
					mediaPlayer.start();
				} else {
					mediaPlayer.pause();
				}
			} catch (Exception e) {
			}
		}
	}

}
