/*
 * Binds MainActivity's views and click handlers from the inflated layout. bind looks up each
 * required view by id and casts it into the target's field. For the sort, search and community
 * buttons it also installs a debouncing click listener that calls sortBy, search or community on
 * the target. Those three views are kept in the returned unbinder, whose unbind clears each
 * listener and drops the reference. unbind therefore needs a completed bind first, because it
 * dereferences all three fields without null checks.
 */
package com.elterix.anime.live.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elterix.anime.live.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    View view;
    // One lookup serves both the btnSort field and the sortBy click. The description names both,
    // so a missing view reports everything that needed it.
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'btnSort' and method 'sortBy'");
    target.btnSort = finder.castView(view, R.id.btn_filter, "field 'btnSort'");
    // Kept so unbind can later remove this listener.
    unbinder.sortButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sortBy();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'search'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    unbinder.searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search();
      }
    });
    target.tvCoin = finder.castView(finder.findRequiredView(source, R.id.tv_coin, "field 'tvCoin'"), R.id.tv_coin, "field 'tvCoin'");
    // btn_fb is found only to attach the community click; no activity field receives it.
    view = finder.findRequiredView(source, R.id.btn_fb, "method 'community'");
    unbinder.communityButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.community();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder; the target argument is not stored.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    View sortButtonView;

    View searchButtonView;

    View communityButtonView;

    protected InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
      // Clearing each listener releases the anonymous class's hold on the target activity; after
      // unbind every field is null, so it is meant to run once.
      sortButtonView.setOnClickListener(null);
      sortButtonView = null;
      searchButtonView.setOnClickListener(null);
      searchButtonView = null;
      communityButtonView.setOnClickListener(null);
      communityButtonView = null;
    }
  }
}
