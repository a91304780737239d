/*
 * Wires the three buttons of the premium layout to PremiumDialog's watchAd, premiumPlan and
 * unlockByCoin, and keeps each button in the unbinder so the listeners can be removed later. A
 * missing id makes findRequiredView fail with the quoted method name.
 */
package com.elterix.anime.live.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elterix.anime.live.R;

public class PremiumDialog$$ViewBinder<T extends com.elterix.anime.live.ui.dialog.PremiumDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_watch_ads, "method 'watchAd'");
    unbinder.watchAdsView = view;
    // The debouncing listener drops further taps until the main thread runs the re-enable it posts
    // after a click, so a quick double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchAd();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_premium_plan, "method 'premiumPlan'");
    unbinder.premiumPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.premiumPlan();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_unlock_by_coin, "method 'unlockByCoin'");
    unbinder.unlockByCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unlockByCoin();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.elterix.anime.live.ui.dialog.PremiumDialog> implements Unbinder {
    View watchAdsView;

    View premiumPlanView;

    View unlockByCoinView;

    protected InnerUnbinder(final T target) {
    }

    @Override
    public void unbind() {
      // unbind relies on bind having filled all three fields; it clears each listener and
      // reference so the views no longer hold the target.
      watchAdsView.setOnClickListener(null);
      watchAdsView = null;
      premiumPlanView.setOnClickListener(null);
      premiumPlanView = null;
      unlockByCoinView.setOnClickListener(null);
      unlockByCoinView = null;
    }
  }
}
