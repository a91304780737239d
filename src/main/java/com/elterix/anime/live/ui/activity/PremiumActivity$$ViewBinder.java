/*
 * Binds PremiumActivity's tab bar and pager fields from the layout and wires the back button to
 * finishActivity with a debouncing click listener. The returned unbinder keeps only the back
 * button view, so unbind can remove that listener and release it.
 */
package com.elterix.anime.live.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elterix.anime.live.R;

public class PremiumActivity$$ViewBinder<T extends PremiumActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tabBar = finder.castView(finder.findRequiredView(source, R.id.tab_bar, "field 'tabBar'"), R.id.tab_bar, "field 'tabBar'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'viewPager'"), R.id.pager, "field 'viewPager'");
    View view;
    // btn_back has no field; it is looked up only to attach the click.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'finishActivity'");
    unbinder.backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishActivity();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PremiumActivity> implements Unbinder {
    View backButtonView;

    protected InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
      // Clearing the listener releases the target captured by the anonymous class; the field is
      // null afterwards, so unbind is meant to run once.
      backButtonView.setOnClickListener(null);
      backButtonView = null;
    }
  }
}
