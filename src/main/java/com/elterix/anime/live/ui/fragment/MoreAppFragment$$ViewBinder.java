/*
 * Binds MoreAppFragment's list from the inflated layout. The lookup is required, so bind fails if
 * the id is missing, and the unbinder has nothing to release.
 */
package com.elterix.anime.live.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elterix.anime.live.R;

public class MoreAppFragment$$ViewBinder<T extends MoreAppFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_more_app, "field 'lvMoreApp'");
    target.lvMoreApp = finder.castView(view, R.id.lv_more_app, "field 'lvMoreApp'");
    return unbinder;
  }

  /**
   * This is an overridable hook for supplying a different unbinder; the target passed in is not
   * kept.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MoreAppFragment> implements Unbinder {
    protected InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
      // No click listeners to clear
    }
  }
}
