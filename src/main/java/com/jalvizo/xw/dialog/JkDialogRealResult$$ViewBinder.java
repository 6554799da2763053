/*
 * Wires a JkDialogRealResult to its inflated layout. bind looks up each required view by id and
 * stores the title, score, message and confirm text views in the dialog's fields. It routes clicks
 * on the confirm button and the root layout to the dialog's onClick through debouncing listeners.
 * unbind clears the four fields afterwards, but the click listeners stay on the views.
 */
package com.jalvizo.xw.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;

public class JkDialogRealResult$$ViewBinder<T extends JkDialogRealResult> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_score = null;
    target.tv_message = null;
    target.tv_confirm = null;
  }
}
