/*
 * Binds the error-report screen. After the parent binder runs, it stores statusbar as a plain
 * View, casts recyclerView and et_input into their typed fields, and sends debounced tv_submit
 * clicks to target.onClick. unbind nulls the three fields after the parent's unbind.
 */
package com.jalvizo.xw.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;
import com.jalvizo.xw.base.JKActivity$$ViewBinder;
import com.jalvizo.xw.view.LXRecyclerView;

public class JkRectifyActivity$$ViewBinder<T extends JkRectifyActivity> extends JKActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.statusbar, "field 'statusbar'");
    // No cast is needed here because the statusbar field is declared as View.
    target.statusbar = view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
    // The debounced listener stops rapid repeated taps from reaching the submit validation more
    // than once.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.statusbar = null;
    target.recyclerView = null;
    target.et_input = null;
  }
}
