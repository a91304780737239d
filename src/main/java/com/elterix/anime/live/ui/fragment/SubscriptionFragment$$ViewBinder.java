/*
 * Binds SubscriptionFragment's four plan rows and their price labels. Each row is found by id,
 * cast into its field and given a debouncing click listener that calls the matching buy method;
 * each price label is only cast into its field. The returned InnerUnbinder keeps the four rows so
 * unbind can clear their listeners. Price labels are not tracked because they carry no listener.
 */
package com.elterix.anime.live.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elterix.anime.live.R;

// Generated code from Butter Knife. Do not modify!
public class SubscriptionFragment$$ViewBinder<T extends com.elterix.anime.live.ui.fragment.SubscriptionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each row can be recorded as soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Rows and labels alternate: row 12 and its price, then 6, 3 and 1. A missing id throws at
    // findRequiredView and stops binding, leaving all later fields unset.
    view = finder.findRequiredView(source, R.id.btn_premium_12, "field 'btnVip12' and method 'buyVip12'");
    target.btnVip12 = finder.castView(view, R.id.btn_premium_12, "field 'btnVip12'");
    unbinder.viewVip12 = view;
    // Debounced so a fast double tap on a plan row starts only one buyVip12 call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buyVip12();
      }
    });
    target.tvVip12Price = finder.castView(finder.findRequiredView(source, R.id.tv_premium_12_cost, "field 'tvVip12Price'"), R.id.tv_premium_12_cost, "field 'tvVip12Price'");
    view = finder.findRequiredView(source, R.id.btn_premium_6, "field 'btnVip6' and method 'buyVip6'");
    target.btnVip6 = finder.castView(view, R.id.btn_premium_6, "field 'btnVip6'");
    unbinder.viewVip6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buyVip6();
      }
    });
    target.tvVip6Price = finder.castView(finder.findRequiredView(source, R.id.tv_premium_6_cost, "field 'tvVip6Price'"), R.id.tv_premium_6_cost, "field 'tvVip6Price'");
    view = finder.findRequiredView(source, R.id.btn_premium_3, "field 'btnVip3' and method 'buyVip3'");
    target.btnVip3 = finder.castView(view, R.id.btn_premium_3, "field 'btnVip3'");
    unbinder.viewVip3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buyVip3();
      }
    });
    target.tvVip3Price = finder.castView(finder.findRequiredView(source, R.id.tv_premium_3_cost, "field 'tvVip3Price'"), R.id.tv_premium_3_cost, "field 'tvVip3Price'");
    view = finder.findRequiredView(source, R.id.btn_premium_1, "field 'btnVip1' and method 'buyVip1'");
    target.btnVip1 = finder.castView(view, R.id.btn_premium_1, "field 'btnVip1'");
    unbinder.viewVip1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buyVip1();
      }
    });
    target.tvVip1Price = finder.castView(finder.findRequiredView(source, R.id.tv_premium_1_cost, "field 'tvVip1Price'"), R.id.tv_premium_1_cost, "field 'tvVip1Price'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps only the four clickable rows, since they are the only views with listeners to remove.
   */
  protected static class InnerUnbinder<T extends com.elterix.anime.live.ui.fragment.SubscriptionFragment> implements Unbinder {
    View viewVip12;

    View viewVip6;

    View viewVip3;

    View viewVip1;

    protected InnerUnbinder(final T target) {
    }

    /**
     * Clears each row's listener and then drops the row. The fields are nulled, so this must run
     * at most once per bind.
     */
    @Override
    public void unbind() {
      viewVip12.setOnClickListener(null);
      viewVip12 = null;
      viewVip6.setOnClickListener(null);
      viewVip6 = null;
      viewVip3.setOnClickListener(null);
      viewVip3 = null;
      viewVip1.setOnClickListener(null);
      viewVip1 = null;
    }
  }
}
