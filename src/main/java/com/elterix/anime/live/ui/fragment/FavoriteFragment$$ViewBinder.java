/*
 * Binds FavoriteFragment's photo grid and empty-state label from the inflated layout. Both lookups
 * are required, so a missing id makes bind fail. No listeners are set, so the returned unbinder's
 * unbind has nothing to undo.
 */
package com.elterix.anime.live.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elterix.anime.live.R;

public class FavoriteFragment$$ViewBinder<T extends FavoriteFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_photos, "field 'lvPhotos'");
    target.lvPhotos = finder.castView(view, R.id.lv_photos, "field 'lvPhotos'");
    view = finder.findRequiredView(source, R.id.tv_no_favorite, "field 'tvFavorite'");
    target.tvFavorite = finder.castView(view, R.id.tv_no_favorite, "field 'tvFavorite'");
    return unbinder;
  }

  /**
   * This is an overridable hook for supplying a different unbinder; the target passed in is
   * ignored.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FavoriteFragment> implements Unbinder {
    protected InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
      // No click listeners to clear
    }
  }
}
