/*
 * Fills the four view fields of a MoreAppAdapter row holder by looking each one up by ID in the
 * source view and casting it to the field's declared type. bind resolves the title text, icon,
 * main image and install card in that order, then returns an unbinder that holds no reference to
 * the target and does nothing when released.
 */
package com.elterix.anime.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.card.MaterialCardView;
import com.elterix.anime.live.R;

public class MoreAppAdapter$ViewHolder$$ViewBinder<T extends MoreAppAdapter.ViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the field when the ID is absent, so a row
    // layout missing any of these four IDs stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.img_main, "field 'imgMain'");
    target.imgMain = finder.castView(view, R.id.img_main, "field 'imgMain'");
    view = finder.findRequiredView(source, R.id.btn_install, "field 'btnInstall'");
    target.btnInstall = finder.castView(view, R.id.btn_install, "field 'btnInstall'");
    return unbinder;
  }

  /** Creates the unbinder for target class. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Created through the protected createUnbinder so a subclass can return its own unbinder type.
   */
  protected static class InnerUnbinder<T extends MoreAppAdapter.ViewHolder> implements Unbinder {
    protected InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
      // No click listeners to clear
    }
  }
}
