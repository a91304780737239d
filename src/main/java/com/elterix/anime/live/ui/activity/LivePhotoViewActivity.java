/*
 * Shows one live wallpaper video full-screen and lets the user like, mute, save, share or set it
 * as the wallpaper. onCreate reads the Photo from the intent and derives a fixed local file under
 * files/lives from its original path. onResume either plays that file in the VideoView or, when
 * the file is absent, shows the thumbnail and a progress chart while downloading to the same path,
 * then plays it. Save and set-wallpaper first go through a premium dialog when the photo's premium
 * flag is 1, which unlocks with a rewarded ad or a coin. The "mute" preference is shared with the
 * wallpaper service and drives the player's volume.
 */
package com.elterix.anime.live.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.core.graphics.ColorUtils;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.google.android.material.card.MaterialCardView;
import com.elterix.anime.live.R;
import com.elterix.anime.live.db.DBHelper;
import com.elterix.anime.live.model.Photo;
import com.elterix.anime.live.secu.SecuLib;
import com.elterix.anime.live.service.VideoLiveWallpaperService;
import com.elterix.anime.live.task.LiveCopyFileTask;
import com.elterix.anime.live.task.LiveCopyToCacheTask;
import com.elterix.anime.live.ui.dialog.PremiumDialog;
import com.elterix.anime.live.util.FileSaver;
import com.elterix.anime.live.util.LogDebug;
import com.elterix.anime.live.util.SharedPreferenceUtil;
import com.otaku.ad.waterfall.AdsManager;
import com.otaku.ad.waterfall.listener.PopupAdsListener;
import com.otaku.ad.waterfall.listener.RewardAdListener;
import com.ramijemli.percentagechartview.PercentageChartView;
import com.ramijemli.percentagechartview.callback.AdaptiveColorProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class LivePhotoViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Log tag taken from the runtime class name.
     */
    private final String tag = getClass().getSimpleName();
    private Context context;
    /**
     * Local copy of the video. Its name depends only on the original path, so a file downloaded
     * once is reused on later visits.
     */
    private File file;
    /**
     * Starts as the intent extra and is then replaced by the database row with the same thumbnail.
     * The later premium and favourite checks use that row.
     */
    private Photo photo;

    MaterialCardView btnLike;

    ImageView imgLike;

    ImageView btnAudio;

    VideoView videoView;

    ImageView imageView;

    PercentageChartView prgBar;

    ImageView imgSaveDiamond;

    ImageView imgWallpaperDiamond;

    TextView tvCoin;

    /**
     * Player captured in onPrepared. It stays null until the first video is prepared, so
     * applyVolume does nothing before then.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogDebug.logVerbose(tag, "onCreate()");
        setContentView(R.layout.activity_live_photo_view);
        // Must come before refreshCoinAndDiamonds, which writes to tvCoin and the diamond views
        // that binding fills.
        ButterKnife.bind(this);
        context = this;
        // Shows a popup ad on entry; both outcomes are ignored.
        AdsManager.getInstance().showPopup(this, new PopupAdsListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailed() {

            }
        });

        this.photo = getIntent().getParcelableExtra("extra_photo");
        refreshCoinAndDiamonds();
        // The extension is everything from the last dot, for example ".mp4" for ".../clip.mp4".
        // The original path must contain a dot: otherwise lastIndexOf returns -1 and substring(-1)
        // throws.
        String extension = this.photo
                .getOriginalPath()
                .substring(this.photo.getOriginalPath().lastIndexOf("."));
        // Naming the file after the hashSha256 result of the original path gives each path one
        // fixed name, which the download target and the exists check below both use.
        String fileName = SecuLib.hashSha256(this.photo.getOriginalPath()) + extension;
        this.file = new File(getFilesDir() + "/lives/" + fileName);
        // Reloading by thumbnail makes the premium flag reflect what updatePhoto last stored.
        this.photo = DBHelper.getInstance().getPhotoByThumb(this.photo.getThumbnail());
    }

    public void onBtnBackClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogDebug.logVerbose(tag, "onDestroy()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogDebug.logVerbose(tag, "onPause()");
        // Resetting stops the preview when the screen is left, and cancelAll stops any running
        // download. If the file is still missing, the next onResume starts the download again.
        // Exceptions from either step are swallowed.
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
            }
            PRDownloader.cancelAll();
        } catch (Exception ignored) {

        }
    }

    /**
     * Writes the coin count and shows the diamond badges only when premium is exactly 1; any other
     * value hides them. Each unlock calls this again so the badges disappear.
     */
    private void refreshCoinAndDiamonds() {
        tvCoin.setText(SharedPreferenceUtil.getInstance().getCoins() + "");
        if (this.photo.getPremium() == 1) {
            imgSaveDiamond.setVisibility(View.VISIBLE);
            imgWallpaperDiamond.setVisibility(View.VISIBLE);
        } else {
            imgSaveDiamond.setVisibility(View.GONE);
            imgWallpaperDiamond.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogDebug.logVerbose(tag, "onResume()");
        // VIP users do not see the coin row.
        if (SharedPreferenceUtil.getInstance().getBoolean("vip")) {
            findViewById(R.id.row_coin).setVisibility(View.GONE);
        }
        // Runs on each resume before any progress is set, so the chart colours follow its value
        // from the start.
        setupProgressColors();
        if (DBHelper.getInstance().isFavourite(photo.getThumbnail())) {
            imgLike.setImageResource(R.drawable.ic_feature_like);
        } else {
            imgLike.setImageResource(R.drawable.ic_feature_not_like_black);
        }
        // Each tap re-reads the favourite state from the database rather than a local flag, so the
        // icon and the stored state flip together. The listener is replaced on every resume.
        btnLike.setOnClickListener(v -> {
            if (DBHelper.getInstance().isFavourite(photo.getThumbnail())) {
                imgLike.setImageResource(R.drawable.ic_feature_not_like_black);
                DBHelper.getInstance().deleteFavourite(photo);
            } else {
                imgLike.setImageResource(R.drawable.ic_feature_like);
                DBHelper.getInstance().insertFavourite(photo);
            }
        });
        // Both branches call applyVolume and only the icon differs. Before the player is prepared
        // the call does nothing, so onPrepared applies the volume again.
        if (SharedPreferenceUtil.getInstance().getBoolean("mute")) {
            btnAudio.setImageResource(R.drawable.ic_feature_mute);
            applyVolume();
        } else {
            btnAudio.setImageResource(R.drawable.ic_feature_audio);
            applyVolume();
        }
        // A file at the derived path means the video was downloaded earlier, so playback starts
        // without the network.
        if (this.file.exists()) {
            LogDebug.logInfo(tag, "photo_exist");
            imageView.setVisibility(View.GONE);
            prgBar.setVisibility(View.GONE);
            this.videoView.setVideoPath(this.file.getAbsolutePath());
            this.videoView.requestFocus();
            // After the first pass the player switches to looping and restarts, so later passes
            // repeat without further completion events.
            this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.setLooping(true);
                    mp.start();
                }
            });
            this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer = mp;
                    applyVolume();
                    // Stretch the view so the video fills it without distortion
                    float videoRatio = (float) mp.getVideoWidth() / (float) mp.getVideoHeight();
                    float screenRatio = (float) videoView.getWidth() / (float) videoView.getHeight();
                    float scaleX = videoRatio / screenRatio;
                    if (scaleX >= 1f) {
                        videoView.setScaleX(scaleX);
                    } else {
                        videoView.setScaleY(1f / scaleX);
                    }
                }
            });
            // start may be called before preparation; VideoView begins playing once the player is
            // prepared.
            this.videoView.start();
        } else {
            LogDebug.logInfo(tag, "download_photo " + photo.getThumbnail());
            prgBar.setVisibility(View.VISIBLE);
            // DATA caches the fetched thumbnail bytes on disk, so reopening the same photo does
            // not fetch the thumbnail again.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(this)
                    .asBitmap()
                    .load(photo.getThumbnail())
                    .apply(options)
                    .into(imageView);

            LogDebug.logInfo(tag, "local_: " + getFilesDir() +"/lives");
            LogDebug.logInfo(tag, "hash_: " + photo.getOriginalPath() + " " + this.file.getName());

            // Downloads to the same directory and name as this.file, so after completion the file
            // that onResume checks exists.
            PRDownloader.download(photo.getOriginalPath(), getFilesDir() + "/lives", this.file.getName())
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                            LogDebug.logInfo(tag, "onStartOrResume");
                        }
                    })
                    .setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {
                            LogDebug.logInfo(tag, "setOnPauseListener");
                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            LogDebug.logInfo(tag, "setOnCancelListener");
                        }
                    })
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {
                            // Integer percentage: for example, 3,000,000 of 12,000,000 bytes gives
                            // 25, which the colour provider paints red. The catch ignores any
                            // failure while updating the chart.
                            long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                            try {
                                if (prgBar != null) {
                                    prgBar.setProgress(progressPercent, false);
                                }
                            } catch (Exception ignored) {

                            }

                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            LogDebug.logInfo(tag, "onDownloadComplete");
                            // Playback starts one second later and repeats the steps of the
                            // file-exists branch, with the scaling wrapped in a catch.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    imageView.setVisibility(View.GONE);
                                    prgBar.setVisibility(View.GONE);
                                    videoView.setVideoPath(file.getAbsolutePath());
                                    videoView.requestFocus();
                                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            mp.setLooping(true);
                                            mp.start();
                                        }
                                    });
                                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            // Any exception during capture or scaling is ignored,
                                            // and the view keeps its current scale.
                                            try {
                                                mediaPlayer = mp;
                                                applyVolume();
                                                float videoRatio = (float) mp.getVideoWidth() / (float) mp.getVideoHeight();
                                                float screenRatio = (float) videoView.getWidth() / (float) videoView.getHeight();
                                                float scaleX = videoRatio / screenRatio;
                                                if (scaleX >= 1f) {
                                                    videoView.setScaleX(scaleX);
                                                } else {
                                                    videoView.setScaleY(1f / scaleX);
                                                }
                                            } catch (Exception ignored) {

                                            }
                                        }
                                    });
                                    videoView.start();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            // The thumbnail stays; the next resume shows the chart and downloads again.
                            prgBar.setVisibility(View.GONE);
                            Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogDebug.logVerbose(tag, "onStop()");
    }

    /**
     * Saving needs the downloaded file, and premium photos go through the unlock dialog first.
     */
    public void onBtnSaveClick() {
        if (file == null || !file.exists()) {
            Toast.makeText(this, getString(R.string.wait_for_loading), Toast.LENGTH_SHORT).show();
            return;
        }
        if (photo.getPremium() == 1) {
            new PremiumDialog(new PremiumDialog.Listener() {
                @Override
                public void onWatchAd() {
                    AdsManager.getInstance().showReward(LivePhotoViewActivity.this, new RewardAdListener() {
                        @Override
                        public void onClosed() {

                        }

                        @Override
                        public void onFailed() {

                        }

                        @Override
                        public void onRewarded() {
                            // A rewarded unlock clears the flag in memory and in the database,
                            // refreshes the badges and then saves straight away.
                            photo.setPremium(0);
                            DBHelper.getInstance().updatePhoto(photo);
                            refreshCoinAndDiamonds();
                            checkStoragePermissionAndSave();
                            Toast.makeText(context, getString(R.string.unlocked), Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onUnlockByCoin() {
                    // A coin unlock clears the flag and spends one coin but does not save; the
                    // next tap takes the non-premium branch and saves. With zero coins nothing
                    // changes apart from the toast.
                    if (SharedPreferenceUtil.getInstance().getCoins() > 0) {
                        photo.setPremium(0);
                        DBHelper.getInstance().updatePhoto(photo);
                        SharedPreferenceUtil.getInstance().spendCoins(1);
                        refreshCoinAndDiamonds();
                        Toast.makeText(context, getString(R.string.unlocked), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, getString(R.string.not_enough_coin), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onPremiumPlan() {
                    // Opens the premium screen; the photo stays locked for now.
                    Intent intent = new Intent(context, PremiumActivity.class);
                    startActivity(intent);
                }
            }).show(getSupportFragmentManager(), "premium");
        } else {
            checkStoragePermissionAndSave();
        }
    }

    /**
     * Below API 33, WRITE_EXTERNAL_STORAGE is checked and, if missing, requested with code 1. From
     * API 33 on, saveVideo runs directly.
     */
    private void checkStoragePermissionAndSave() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                this.saveVideo();
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage), 1, perms);
            }
        } else {
            this.saveVideo();
        }
    }

    /**
     * The request code is not checked: this activity only makes the storage request, so any grant
     * leads to saving.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        this.saveVideo();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app settings dialog; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Copies the local video out through FileSaver into "Live-Wallpaper", named with a timestamp.
     * The progress shown here is hidden by both the success and the error callbacks.
     */
    private void saveVideo() {
        if (!file.exists()) {
            Toast.makeText(context, getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress();
        // hh is the 12-hour clock, so 2 AM and 2 PM both give "02" in the name.
        SimpleDateFormat formatter = new SimpleDateFormat("dd_MM_yyyy_hh_mm_ss");
        LogDebug.logVerbose(tag, "save_video: " + file.getAbsolutePath());
        new FileSaver(context, file, "Live-Wallpaper", formatter.format(new Date()), new FileSaver.GifSaverListener() {
            @Override
            public void onSuccess(String path) {
                // Waits one second, then hides the progress, reports the folder (the parent of the
                // returned path) and shows a popup ad.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        Toast.makeText(context, getString(R.string.save_success) + (new File(path)).getParent(), Toast.LENGTH_LONG).show();
                        AdsManager.getInstance().showPopup(LivePhotoViewActivity.this, new PopupAdsListener() {
                            @Override
                            public void onAdClosed() {

                            }

                            @Override
                            public void onAdFailed() {

                            }
                        });
                    }
                }, 1000);
            }

            @Override
            public void onError(String path, String message) {
                dismissProgress();
                Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
            }
        }).execute();
    }

    /**
     * Flips the shared "mute" preference and sets the icon for the new state. It applies the
     * volume to the preview player and tells the wallpaper service to turn its music on or off to
     * match.
     */
    public void onBtnAudioClick() {
        if (SharedPreferenceUtil.getInstance().getBoolean("mute")) {
            btnAudio.setImageResource(R.drawable.ic_feature_audio);
            SharedPreferenceUtil.getInstance().putBoolean("mute", false);
            applyVolume();
            VideoLiveWallpaperService.enableMusic(this);
        } else {
            btnAudio.setImageResource(R.drawable.ic_feature_mute);
            SharedPreferenceUtil.getInstance().putBoolean("mute", true);
            applyVolume();
            VideoLiveWallpaperService.disableMusic(this);
        }
    }

    // Logarithmic volume curve: muted gives 0, otherwise full volume
    private void applyVolume() {
        float log1;
        int maxVolume = 100;
        // Worked values: muted gives targetVolume 100, and ln100/ln100 is 1, so the volume is 0.
        // Unmuted gives 0, so log1 is 0 and the volume is 1.
        int targetVolume = 100 - (SharedPreferenceUtil.getInstance().getBoolean("mute") ? 0 : 100);
        if (targetVolume > 0) {
            log1 = (float) (Math.log(targetVolume));
        } else {
            log1 = 0;
        }
        float log2 = (float) (Math.log(maxVolume));
        float volume = (float) (1 - (log1 / log2));
        LogDebug.logVerbose(tag, "setVolume: " + volume);
        try {
            if (mediaPlayer != null) {
                LogDebug.logVerbose(tag, "setVolume: " + volume);
                // The same volume is applied to both channels.
                mediaPlayer.setVolume(volume, volume);
            }
        } catch (Exception ignored) {
        }
    }

    private void setupProgressColors() {
        int red = Color.parseColor("#F44336");
        int yellow = Color.parseColor("#FFEA00");
        int blue = Color.parseColor("#03A9F4");
        int green = Color.parseColor("#00E676");

        AdaptiveColorProvider colorProvider = new AdaptiveColorProvider() {
            @Override
            public int provideBackgroundColor(float progress) {
                // The band colour mixed 80% toward black. The background bar mixes it 50%, and
                // the text takes it unchanged.
                return ColorUtils.blendARGB(provideProgressColor(progress), Color.BLACK, 0.8f);
            }

            @Override
            public int provideBackgroundBarColor(float progress) {
                return ColorUtils.blendARGB(provideProgressColor(progress), Color.BLACK, 0.5f);
            }

            @Override
            public int provideTextColor(float progress) {
                return provideProgressColor(progress);
            }

            // Four bands of 25: up to 25 is red, up to 50 yellow, up to 75 blue, and above that
            // green. Each boundary belongs to the lower band, so exactly 50 is yellow.
            @Override
            public int provideProgressColor(float progress) {
                if (progress <= 25f) {
                    return red;
                } else if (progress <= 50f) {
                    return yellow;
                } else if (progress <= 75f) {
                    return blue;
                } else {
                    return green;
                }
            }
        };

        prgBar.setAdaptiveColorProvider(colorProvider);
    }

    public void onBtnShareClick() {
        shareVideo();
    }

    /**
     * Copies the video with LiveCopyFileTask and offers the copy through a share chooser.
     */
    private void shareVideo() {
        if (!file.exists()) {
            Toast.makeText(context, getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress();
        new LiveCopyFileTask(context, file, new LiveCopyFileTask.OnCopyFileListener() {
            @Override
            public void onFileCopied(final String path) {
                dismissProgress();
                // After two seconds, builds an ACTION_SEND for the copy. FileProvider needs the
                // authority string to match a provider declared in the manifest, and the
                // read-grant flag lets the receiving app open the content URI.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri uri = FileProvider.getUriForFile(context, "com.elterix.anime.live", new File(path));
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        context.startActivity(Intent.createChooser(intent, ""));
                        // A popup ad is shown right after the chooser is launched.
                        AdsManager.getInstance().showPopup(LivePhotoViewActivity.this, new PopupAdsListener() {
                            @Override
                            public void onAdClosed() {

                            }

                            @Override
                            public void onAdFailed() {

                            }
                        });
                        dismissProgress();
                    }
                }, 2000);
            }
        }).execute();
    }

    /**
     * Uses the same gating as saving: after an ad or coin unlock the flag is cleared, but setting
     * the wallpaper waits for another tap.
     */
    public void onBtnSetWallpaperClick() {
        if (file == null || !file.exists()) {
            Toast.makeText(this, getString(R.string.wait_for_loading), Toast.LENGTH_SHORT).show();
            return;
        }
        if (photo.getPremium() == 1) {
            new PremiumDialog(new PremiumDialog.Listener() {
                @Override
                public void onWatchAd() {
                    AdsManager.getInstance().showReward(LivePhotoViewActivity.this, new RewardAdListener() {
                        @Override
                        public void onClosed() {

                        }

                        @Override
                        public void onFailed() {

                        }

                        @Override
                        public void onRewarded() {
                            photo.setPremium(0);
                            DBHelper.getInstance().updatePhoto(photo);
                            refreshCoinAndDiamonds();
                            Toast.makeText(context, getString(R.string.unlocked), Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onUnlockByCoin() {
                    if (SharedPreferenceUtil.getInstance().getCoins() > 0) {
                        photo.setPremium(0);
                        DBHelper.getInstance().updatePhoto(photo);
                        SharedPreferenceUtil.getInstance().spendCoins(1);
                        refreshCoinAndDiamonds();
                        Toast.makeText(context, getString(R.string.unlocked), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, getString(R.string.not_enough_coin), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onPremiumPlan() {
                    Intent intent = new Intent(context, PremiumActivity.class);
                    startActivity(intent);
                }
            }).show(getSupportFragmentManager(), "premium");
        } else {
            // For a non-premium photo, LiveCopyToCacheTask copies the file first. Only after
            // onCopied is the wallpaper service asked to set the live wallpaper.
            new LiveCopyToCacheTask(this, new LiveCopyToCacheTask.CopyToCacheListener() {
                @Override
                public void onCopied() {
                    VideoLiveWallpaperService.requestLiveWallpaper(context);
                }
            }).execute(this.file);
        }
    }
}
