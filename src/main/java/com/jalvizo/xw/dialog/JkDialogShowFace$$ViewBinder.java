/*
 * tv_confirm is required, and its click goes through DebouncingOnClickListener, which ignores a
 * repeat tap before the first has been handled, so a double tap cannot call onClick twice. unbind
 * has nothing to clear because no field is bound.
 */
package com.jalvizo.xw.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;

/**
 * Sends tv_confirm taps to onClick.
 */
public class JkDialogShowFace$$ViewBinder<T extends JkDialogShowFace> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
  }
}
