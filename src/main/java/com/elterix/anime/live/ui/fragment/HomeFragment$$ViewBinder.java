/*
 * Binds HomeFragment's photo grid from the inflated layout. The lookup is required, so bind fails
 * if the id is missing.
 */
package com.elterix.anime.live.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elterix.anime.live.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_photos, "field 'lvPhotos'");
    target.lvPhotos = finder.castView(view, R.id.lv_photos, "field 'lvPhotos'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds nothing: with no click listeners bound, unbind has no work, and the target passed in is
   * not kept.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    protected InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
      // No click listeners to clear
    }
  }
}
