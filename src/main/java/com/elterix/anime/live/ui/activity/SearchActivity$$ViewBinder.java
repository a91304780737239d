/*
 * Binds SearchActivity's search field and photo list from the layout and wires the back button to
 * finishActivity with a debouncing click listener. The returned unbinder keeps only the back
 * button view, so unbind can clear its listener and release it.
 */
package com.elterix.anime.live.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elterix.anime.live.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.edtSearch = finder.castView(finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'"), R.id.edt_search, "field 'edtSearch'");
    target.lvPhotos = finder.castView(finder.findRequiredView(source, R.id.lv_photos, "field 'lvPhotos'"), R.id.lv_photos, "field 'lvPhotos'");
    View view;
    // btn_back has no field; it is looked up only for its click.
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

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    View backButtonView;

    protected InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
      // Clearing the listener drops the captured target; the field is null afterwards, so unbind
      // is meant to run once.
      backButtonView.setOnClickListener(null);
      backButtonView = null;
    }
  }
}
