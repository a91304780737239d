/*
 * Finds the title and content labels in RedirectDialog's inflated layout and assigns them to
 * tvTitle and tvMsg, which onCreateDialog fills right after binding. A missing id, or a view that
 * is not a TextView, makes binding fail with the quoted field name. The unbinder does nothing
 * because no listeners are set.
 */
package com.elterix.anime.live.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elterix.anime.live.R;

public class RedirectDialog$$ViewBinder<T extends com.elterix.anime.live.ui.dialog.RedirectDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.text_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.text_content, "field 'tvMsg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.elterix.anime.live.ui.dialog.RedirectDialog> implements Unbinder {
    protected InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
      // No click listeners to clear
    }
  }
}
