/*
 * Binds SplashActivity's logo image from img_splash. There is no click handler, so the unbinder
 * keeps no views and unbind does nothing.
 */
package com.elterix.anime.live.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elterix.anime.live.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.imgLogo = finder.castView(finder.findRequiredView(source, R.id.img_splash, "field 'imgLogo'"), R.id.img_splash, "field 'imgLogo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SplashActivity> implements Unbinder {
    /**
     * The target argument is ignored; there is nothing to release.
     */
    protected InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
      // No click listeners to clear
    }
  }
}
