package com.elterix.anime.live.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elterix.anime.live.R;

/**
 * Binds the four rows and four tick images by id. SortBottomSheet dereferences all eight without
 * null checks, so each id must exist in dialog_sort_bottom_sheet.
 */
public class SortBottomSheet$$ViewBinder<T extends com.elterix.anime.live.ui.dialog.SortBottomSheet> implements ViewBinder<T> {
  @Override
  public Unbinder a(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.g(source, R.id.row_newest, "field 'rowNewest'");
    target.rowNewest = finder.d(view, R.id.row_newest, "field 'rowNewest'");
    view = finder.g(source, R.id.row_oldest, "field 'rowOldest'");
    target.rowOldest = finder.d(view, R.id.row_oldest, "field 'rowOldest'");
    view = finder.g(source, R.id.row_random, "field 'rowRandom'");
    target.rowRandom = finder.d(view, R.id.row_random, "field 'rowRandom'");
    view = finder.g(source, R.id.row_premium, "field 'rowPremium'");
    target.rowPremium = finder.d(view, R.id.row_premium, "field 'rowPremium'");
    // The tick ids must be distinct because showTick tells the ticks apart by getId.
    view = finder.g(source, R.id.img_tick_newest, "field 'tickNewest'");
    target.tickNewest = finder.d(view, R.id.img_tick_newest, "field 'tickNewest'");
    view = finder.g(source, R.id.img_tick_oldest, "field 'tickOldest'");
    target.tickOldest = finder.d(view, R.id.img_tick_oldest, "field 'tickOldest'");
    view = finder.g(source, R.id.img_tick_random, "field 'tickRandom'");
    target.tickRandom = finder.d(view, R.id.img_tick_random, "field 'tickRandom'");
    view = finder.g(source, R.id.img_tick_premium, "field 'tickPremium'");
    target.tickPremium = finder.d(view, R.id.img_tick_premium, "field 'tickPremium'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.elterix.anime.live.ui.dialog.SortBottomSheet> implements Unbinder {
    protected InnerUnbinder(T target) {
    }
  }
}
