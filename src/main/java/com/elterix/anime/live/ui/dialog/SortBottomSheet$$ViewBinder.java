/*
 * Assigns the four clickable sort rows and their four tick images from the bottom-sheet layout to
 * SortBottomSheet's fields. The sheet attaches its own click listeners in onCreateView, so this
 * binder sets none and its unbinder has nothing to clear.
 */
package com.elterix.anime.live.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elterix.anime.live.R;

public class SortBottomSheet$$ViewBinder<T extends com.elterix.anime.live.ui.dialog.SortBottomSheet> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Rows and ticks pair up by name: newest, oldest, random and premium map to sort options 0 to
    // 3 in the sheet's click handlers and in showCurrentSortTick.
    view = finder.findRequiredView(source, R.id.row_newest, "field 'rowNewest'");
    target.rowNewest = finder.castView(view, R.id.row_newest, "field 'rowNewest'");
    view = finder.findRequiredView(source, R.id.row_oldest, "field 'rowOldest'");
    target.rowOldest = finder.castView(view, R.id.row_oldest, "field 'rowOldest'");
    view = finder.findRequiredView(source, R.id.row_random, "field 'rowRandom'");
    target.rowRandom = finder.castView(view, R.id.row_random, "field 'rowRandom'");
    view = finder.findRequiredView(source, R.id.row_premium, "field 'rowPremium'");
    target.rowPremium = finder.castView(view, R.id.row_premium, "field 'rowPremium'");
    // castView casts to the declared field type, so each tick id must point at an ImageView and
    // each row id at a RelativeLayout, or binding fails with the quoted field name.
    view = finder.findRequiredView(source, R.id.img_tick_newest, "field 'tickNewest'");
    target.tickNewest = finder.castView(view, R.id.img_tick_newest, "field 'tickNewest'");
    view = finder.findRequiredView(source, R.id.img_tick_oldest, "field 'tickOldest'");
    target.tickOldest = finder.castView(view, R.id.img_tick_oldest, "field 'tickOldest'");
    view = finder.findRequiredView(source, R.id.img_tick_random, "field 'tickRandom'");
    target.tickRandom = finder.castView(view, R.id.img_tick_random, "field 'tickRandom'");
    view = finder.findRequiredView(source, R.id.img_tick_premium, "field 'tickPremium'");
    target.tickPremium = finder.castView(view, R.id.img_tick_premium, "field 'tickPremium'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.elterix.anime.live.ui.dialog.SortBottomSheet> implements Unbinder {
    protected InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
      // No click listeners to clear
    }
  }
}
