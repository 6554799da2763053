/*
 * Same binding as the three-button binder without tv_middle. Four required TextViews are bound,
 * two of them are wired to the dialog's onClick through debounced listeners, and all four fields
 * are set to null on unbind.
 */
package com.jalvizo.xw.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;

/**
 * Binds the title, message and both buttons; button taps go to onClick.
 */
public class JkDialogTips$$ViewBinder<T extends JkDialogTips> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    // Cancel and confirm share one handler that dispatches on view id, so the order in which they
    // are bound does not matter.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    // Debouncing keeps a quick double tap from dismissing the dialog and calling the listener
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners stay attached to the views; only the dialog's field references are dropped.
    target.tv_title = null;
    target.tv_message = null;
    target.tv_cancel = null;
    target.tv_confirm = null;
  }
}
