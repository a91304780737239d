/*
 * Looks up the answer field and the question label in AntiBotDialog's inflated view and stores
 * them on its fields, so the dialog can write the sum and read the reply. Each lookup fails with
 * the quoted field name if the layout lacks the id or the view has the wrong type. No listeners
 * are attached, so the returned unbinder has nothing to undo.
 */
package com.elterix.anime.live.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elterix.anime.live.R;

public class AntiBotDialog$$ViewBinder<T extends com.elterix.anime.live.ui.dialog.AntiBotDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edt_answer, "field 'edtAnswer'");
    target.edtAnswer = finder.castView(view, R.id.edt_answer, "field 'edtAnswer'");
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tv_question, "field 'tvQuestion'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.elterix.anime.live.ui.dialog.AntiBotDialog> implements Unbinder {
    protected InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
      // No click listeners to clear
    }
  }
}
