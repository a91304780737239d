/*
 * Binds the photo-view activity's layout views to its fields and wires five clickable views to its
 * click handlers, using Butter Knife's Finder to look up each id in the source. bind fills the
 * target's fields, records every view that received a listener in an InnerUnbinder and returns
 * that object. Calling unbind on it later detaches those listeners. bind must run after the layout
 * is set, because every lookup here is required.
 */
package com.elterix.anime.live.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elterix.anime.live.R;

public class LivePhotoViewActivity$$ViewBinder<T extends LivePhotoViewActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each click view can be recorded on it as soon as
        // its listener is set.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with an error naming the field from the description string if the
        // id is missing from the layout; castView then casts the view to the field's declared
        // type.
        target.btnLike = finder.castView(finder.findRequiredView(source, R.id.btn_like, "field 'btnLike'"), R.id.btn_like, "field 'btnLike'");
        target.imgLike = finder.castView(finder.findRequiredView(source, R.id.img_like, "field 'imgLike'"), R.id.img_like, "field 'imgLike'");
        View view;
        // img_audio is both the btnAudio field and the click target for onBtnAudioClick, so one
        // lookup feeds both the field and the listener.
        view = finder.findRequiredView(source, R.id.img_audio, "field 'btnAudio' and method 'onBtnAudioClick'");
        target.btnAudio = finder.castView(view, R.id.img_audio, "field 'btnAudio'");
        unbinder.btnAudioView = view;
        // The debouncing listener filters rapid repeat clicks, so a quick double tap runs the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onBtnAudioClick();
            }
        });
        target.videoView = finder.castView(finder.findRequiredView(source, R.id.video_view, "field 'videoView'"), R.id.video_view, "field 'videoView'");
        target.imageView = finder.castView(finder.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'");
        target.prgBar = finder.castView(finder.findRequiredView(source, R.id.prgBar, "field 'prgBar'"), R.id.prgBar, "field 'prgBar'");
        target.imgSaveDiamond = finder.castView(finder.findRequiredView(source, R.id.img_save_diamond, "field 'imgSaveDiamond'"), R.id.img_save_diamond, "field 'imgSaveDiamond'");
        target.imgWallpaperDiamond = finder.castView(finder.findRequiredView(source, R.id.img_wallpaper_diamond, "field 'imgWallpaperDiamond'"), R.id.img_wallpaper_diamond, "field 'imgWallpaperDiamond'");
        target.tvCoin = finder.castView(finder.findRequiredView(source, R.id.tv_coin, "field 'tvCoin'"), R.id.tv_coin, "field 'tvCoin'");
        // This is a method-only binding: the view is not stored on the target, only on the
        // unbinder, so that its listener can be removed later.
        view = finder.findRequiredView(source, R.id.btn_tool_back, "method 'onBtnBackClick'");
        unbinder.btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onBtnBackClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_save, "method 'onBtnSaveClick'");
        unbinder.btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onBtnSaveClick();
            }
        });
        view = finder.findRequiredView(source, R.id.img_share, "method 'onBtnShareClick'");
        unbinder.btnShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onBtnShareClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_set_wallpaper, "method 'onBtnSetWallpaperClick'");
        unbinder.btnSetWallpaperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onBtnSetWallpaperClick();
            }
        });
        return unbinder;
    }

    /**
     * Overridable hook that lets a subclass binder supply its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds only the views that carry listeners. The fields are package-visible so that bind can
     * set them directly.
     */
    protected static class InnerUnbinder<T extends LivePhotoViewActivity> implements Unbinder {
        View btnAudioView;
        View btnBackView;
        View btnSaveView;
        View btnShareView;
        View btnSetWallpaperView;

        protected InnerUnbinder(T target) {
        }

        /**
         * Removes each listener and drops the reference. It works once per bind: a second call
         * finds the fields null and throws.
         */
        @Override
        public void unbind() {
            btnAudioView.setOnClickListener(null);
            btnAudioView = null;
            btnBackView.setOnClickListener(null);
            btnBackView = null;
            btnSaveView.setOnClickListener(null);
            btnSaveView = null;
            btnShareView.setOnClickListener(null);
            btnShareView = null;
            btnSetWallpaperView.setOnClickListener(null);
            btnSetWallpaperView = null;
        }
    }
}
