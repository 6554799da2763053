/*
 * Looks up the progress bar and percentage text in the dialog's inflated layout and stores them on
 * its fields, then clears both fields when unbound.
 */
package com.jalvizo.xw.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;

/**
 * Binds the progress bar and the percentage text.
 */
public class ProgressDialog$$ViewBinder<T extends ProgressDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view that the layout lacks makes the lookup fail, naming the field.
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pb_progress'");
    target.pb_progress = finder.castView(view, R.id.pb_progress, "field 'pb_progress'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'tv_percent'");
    target.tv_percent = finder.castView(view, R.id.tv_percent, "field 'tv_percent'");
  }

  @Override
  public void unbind(T target) {
    // After this, the dialog's setProgress would dereference null fields.
    target.pb_progress = null;
    target.tv_percent = null;
  }
}
