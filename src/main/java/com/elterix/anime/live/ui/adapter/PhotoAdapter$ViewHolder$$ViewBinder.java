/*
 * Fills the four view fields of a PhotoAdapter row holder by finding each one by ID in the source
 * view and casting it to the field's declared type. bind resolves the thumbnail image, duration
 * text, new label card and diamond icon in that order. It then returns an unbinder that keeps no
 * reference to the target and has nothing to release.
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

public class PhotoAdapter$ViewHolder$$ViewBinder<T extends PhotoAdapter.ViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a row layout missing any of these IDs fails here with an
    // exception naming the field.
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
    view = finder.findRequiredView(source, R.id.label_new, "field 'labelNew'");
    target.labelNew = finder.castView(view, R.id.label_new, "field 'labelNew'");
    view = finder.findRequiredView(source, R.id.ic_diamond, "field 'icDiamond'");
    target.icDiamond = finder.castView(view, R.id.ic_diamond, "field 'icDiamond'");
    return unbinder;
  }

  /** Creates the unbinder for target class. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PhotoAdapter.ViewHolder> implements Unbinder {
    protected InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
      // No click listeners to clear
    }
  }
}
