/*
 * Wires a SettingsFragment to the views of its inflated layout. bind looks up each required view
 * by id in source and casts it into the matching fragment field. Clickable views also get a
 * DebouncingOnClickListener that forwards the click to one fragment method. Every view given a
 * listener is recorded in an InnerUnbinder, which bind returns; calling its unbind later clears
 * those listeners and drops the references. bind must therefore run once per inflated view tree
 * before the fragment uses its fields, and unbind only after a bind that succeeded.
 */
package com.elterix.anime.live.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elterix.anime.live.R;

// Generated code from Butter Knife. Do not modify!
public class SettingsFragment$$ViewBinder<T extends com.elterix.anime.live.ui.fragment.SettingsFragment> implements ViewBinder<T> {
  /**
   * findRequiredView throws for any id missing from source, so binding stops at that view, later
   * fields stay unset and no unbinder is returned. The description string only names the field or
   * method in that failure.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each listener-bearing view can be recorded as
    // soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    target.swtAudio = finder.castView(finder.findRequiredView(source, R.id.swt_audio, "field 'swtAudio'"), R.id.swt_audio, "field 'swtAudio'");
    target.swtTheme = finder.castView(finder.findRequiredView(source, R.id.swt_theme, "field 'swtTheme'"), R.id.swt_theme, "field 'swtTheme'");
    // One local is reused for every clickable view. Each is found once, cast into its field when
    // the fragment keeps one, stored in the unbinder and then given its listener.
    View view;
    view = finder.findRequiredView(source, R.id.btn_store, "field 'btnStore' and method 'shopping'");
    target.btnStore = finder.castView(view, R.id.btn_store, "field 'btnStore'");
    unbinder.viewStore = view;
    // The debouncing listener drops repeat clicks until the previous one has been handled, so a
    // fast double tap calls shopping once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shopping();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_fb, "field 'btnFb' and method 'facebook'");
    target.btnFb = finder.castView(view, R.id.btn_fb, "field 'btnFb'");
    unbinder.viewFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.facebook();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ytb, "field 'btnYtb' and method 'youtube'");
    target.btnYtb = finder.castView(view, R.id.btn_ytb, "field 'btnYtb'");
    unbinder.viewYtb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.youtube();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tiktok, "field 'btnTiktok' and method 'tiktok'");
    target.btnTiktok = finder.castView(view, R.id.btn_tiktok, "field 'btnTiktok'");
    unbinder.viewTiktok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tiktok();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_premium, "field 'btnPremium' and method 'premium'");
    target.btnPremium = finder.castView(view, R.id.btn_premium, "field 'btnPremium'");
    unbinder.viewPremium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.premium();
      }
    });
    // The version and powered-by labels only need a field, so they get no listener and the
    // unbinder does not track them.
    target.tvVersion = finder.castView(finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
    target.tvPowered = finder.castView(finder.findRequiredView(source, R.id.tv_powered, "field 'tvPowered'"), R.id.tv_powered, "field 'tvPowered'");
    // The share, rate, audio, theme and policy views are bound only for their click. The fragment
    // has no field for them, so the unbinder holds them for clearing later.
    view = finder.findRequiredView(source, R.id.btn_share, "method 'share'");
    unbinder.viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rate, "method 'rate'");
    unbinder.viewRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rate();
      }
    });
    // A click on the audio row calls audioSetting. This is separate from the swtAudio switch bound
    // above, whose toggles the fragment handles itself.
    view = finder.findRequiredView(source, R.id.btn_audio, "method 'audioSetting'");
    unbinder.viewAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.audioSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_theme, "method 'darkMode'");
    unbinder.viewTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.darkMode();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_policy, "method 'privacyPolicy'");
    unbinder.viewPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.privacyPolicy();
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder that bind fills in.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the ten clickable views so their listeners can be detached. Views bound only as fields
   * are not kept here, because they carry no listener.
   */
  protected static class InnerUnbinder<T extends com.elterix.anime.live.ui.fragment.SettingsFragment> implements Unbinder {
    View viewStore;

    View viewFb;

    View viewYtb;

    View viewTiktok;

    View viewPremium;

    View viewShare;

    View viewRate;

    View viewAudio;

    View viewTheme;

    View viewPolicy;

    protected InnerUnbinder(final T target) {
    }

    /**
     * Each view has its listener removed and is then nulled, so the unbinder no longer keeps the
     * view tree reachable. The fields are null afterwards, so unbind must run at most once per
     * bind.
     */
    @Override
    public void unbind() {
      viewStore.setOnClickListener(null);
      viewStore = null;
      viewFb.setOnClickListener(null);
      viewFb = null;
      viewYtb.setOnClickListener(null);
      viewYtb = null;
      viewTiktok.setOnClickListener(null);
      viewTiktok = null;
      viewPremium.setOnClickListener(null);
      viewPremium = null;
      viewShare.setOnClickListener(null);
      viewShare = null;
      viewRate.setOnClickListener(null);
      viewRate = null;
      viewAudio.setOnClickListener(null);
      viewAudio = null;
      viewTheme.setOnClickListener(null);
      viewTheme = null;
      viewPolicy.setOnClickListener(null);
      viewPolicy = null;
    }
  }
}
