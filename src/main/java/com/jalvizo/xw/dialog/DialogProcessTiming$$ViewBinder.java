/*
 * Binds DialogProcessTiming's subject text field and sends clicks on the layout and confirm views
 * to its onClick; unbind clears only that one field, since the clickable views are not stored.
 */
package com.jalvizo.xw.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;

public class DialogProcessTiming$$ViewBinder<T extends DialogProcessTiming> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_subject = finder.castView((View) finder.findRequiredView(source, R.id.tv_subject, "field 'tv_subject'"), R.id.tv_subject, "field 'tv_subject'");
    View view;
    // The layout view is wired for clicks only. DialogProcessTiming.onClick has no case for it, so
    // its clicks do nothing.
    view = finder.findRequiredView(source, R.id.layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_subject = null;
  }
}
