/*
 * Connects DialogUnEndTiming to its inflated layout. bind looks up ten display views and stores
 * them in the dialog's fields, then attaches debounced click listeners to three more views that
 * all forward to the dialog's onClick. The dialog's initView writes to every stored field, so each
 * lookup must succeed before it runs. unbind nulls the ten fields again.
 */
package com.jalvizo.xw.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;

public class DialogUnEndTiming$$ViewBinder<T extends DialogUnEndTiming> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view does not match the field's type. A layout change therefore fails here at bind time
    // instead of showing up later as a null view.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");

    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");

    view = finder.findRequiredView(source, R.id.tv_desc1, "field 'tv_desc1'");
    target.tv_desc1 = finder.castView(view, R.id.tv_desc1, "field 'tv_desc1'");

    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tv_subject'");
    target.tv_subject = finder.castView(view, R.id.tv_subject, "field 'tv_subject'");

    view = finder.findRequiredView(source, R.id.tv_trainPeriod, "field 'tv_trainPeriod'");
    target.tv_trainPeriod = finder.castView(view, R.id.tv_trainPeriod, "field 'tv_trainPeriod'");

    view = finder.findRequiredView(source, R.id.tv_trainValidMin, "field 'tv_trainValidMin'");
    target.tv_trainValidMin = finder.castView(view, R.id.tv_trainValidMin, "field 'tv_trainValidMin'");

    view = finder.findRequiredView(source, R.id.ll_title_tips, "field 'll_title_tips'");
    target.ll_title_tips = finder.castView(view, R.id.ll_title_tips, "field 'll_title_tips'");

    view = finder.findRequiredView(source, R.id.tv_title_key, "field 'tv_title_key'");
    target.tv_title_key = finder.castView(view, R.id.tv_title_key, "field 'tv_title_key'");

    view = finder.findRequiredView(source, R.id.tv_title_value, "field 'tv_title_value'");
    target.tv_title_value = finder.castView(view, R.id.tv_title_value, "field 'tv_title_value'");

    view = finder.findRequiredView(source, R.id.tv_period, "field 'tv_period'");
    target.tv_period = finder.castView(view, R.id.tv_period, "field 'tv_period'");

    // layout, tv_confirm and tv_cancel get no field; only their click listeners hold them.
    view = finder.findRequiredView(source, R.id.layout, "method 'onClick'");
    // Debounced: a second click that arrives before the main thread's next pass is dropped, so
    // confirm or cancel cannot fire twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the ten fields are cleared; the listeners set in bind stay on their views.
   */
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_desc = null;
    target.tv_desc1 = null;
    target.tv_subject = null;
    target.tv_trainPeriod = null;
    target.tv_trainValidMin = null;
    target.ll_title_tips = null;
    target.tv_title_key = null;
    target.tv_title_value = null;
    target.tv_period = null;
  }
}
