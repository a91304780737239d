/*
 * Connects BuyCoinsFragment's layout to its fields. bind looks up four purchase buttons and four
 * price labels in the inflated view, stores them on the target, and wires each button's click to
 * the matching buy method. The button views are also kept in the returned unbinder. Its unbind
 * clears their listeners, so unbind only has an effect after bind has run.
 */
package com.elterix.anime.live.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elterix.anime.live.R;

public class BuyCoinsFragment$$ViewBinder<T extends BuyCoinsFragment> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes bind fail rather than
   * leave a field null. The quoted text only names the field and method in that failure message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_coins_10, "field 'btnCoins10' and method 'buy10coins'");
    target.btnCoins10 = finder.castView(view, R.id.btn_coins_10, "field 'btnCoins10'");
    unbinder.btn10View = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // starts one purchase flow rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.buy10coins();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coins_10_cost, "field 'tvCoins10Cost'");
    target.tvCoins10Cost = finder.castView(view, R.id.tv_coins_10_cost, "field 'tvCoins10Cost'");
    view = finder.findRequiredView(source, R.id.btn_coins_30, "field 'btnCoins30' and method 'buy30coins'");
    target.btnCoins30 = finder.castView(view, R.id.btn_coins_30, "field 'btnCoins30'");
    unbinder.btn30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.buy30coins();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coins_30_cost, "field 'tvCoins30Cost'");
    target.tvCoins30Cost = finder.castView(view, R.id.tv_coins_30_cost, "field 'tvCoins30Cost'");
    view = finder.findRequiredView(source, R.id.btn_coins_60, "field 'btnCoins60' and method 'buy60coins'");
    target.btnCoins60 = finder.castView(view, R.id.btn_coins_60, "field 'btnCoins60'");
    unbinder.btn60View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.buy60coins();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coins_60_cost, "field 'tvCoins60Cost'");
    target.tvCoins60Cost = finder.castView(view, R.id.tv_coins_60_cost, "field 'tvCoins60Cost'");
    view = finder.findRequiredView(source, R.id.btn_coins_100, "field 'btnCoins100' and method 'buy100coins'");
    target.btnCoins100 = finder.castView(view, R.id.btn_coins_100, "field 'btnCoins100'");
    unbinder.btn100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.buy100coins();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coins_100_cost, "field 'tvCoins100Cost'");
    target.tvCoins100Cost = finder.castView(view, R.id.tv_coins_100_cost, "field 'tvCoins100Cost'");
    return unbinder;
  }

  /**
   * This is an overridable hook that lets a subclass return its own unbinder. The target argument
   * is passed through but never stored.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BuyCoinsFragment> implements Unbinder {
    /**
     * View references for {@link T} injections.
     */
    View btn10View;
    View btn30View;
    View btn60View;
    View btn100View;

    protected InnerUnbinder(T target) {
    }

    /**
     * Removes the four click listeners, which capture the target fragment, and drops the view
     * references, so these views no longer keep the fragment reachable.
     */
    @Override
    public void unbind() {
      btn10View.setOnClickListener(null);
      btn10View = null;
      btn30View.setOnClickListener(null);
      btn30View = null;
      btn60View.setOnClickListener(null);
      btn60View = null;
      btn100View.setOnClickListener(null);
      btn100View = null;
    }
  }
}
