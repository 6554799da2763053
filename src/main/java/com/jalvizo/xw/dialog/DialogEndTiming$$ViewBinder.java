/*
 * Looks up DialogEndTiming's views in the inflated layout, stores them in the dialog's
 * package-visible fields, and routes clicks on the cancel, layout and confirm views to the
 * dialog's onClick. ButterKnife.bind(this, view) in DialogEndTiming.onCreate calls bind, so the
 * fields are set before initView reads them. unbind clears the same twelve fields but leaves the
 * click listeners in place.
 */
package com.jalvizo.xw.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;

public class DialogEndTiming$$ViewBinder<T extends DialogEndTiming> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent from the layout and uses the quoted
    // description in its message; castView converts the View to the field's declared type.
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_desc = finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'"), R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_desc1, "field 'tv_desc1'"), R.id.tv_desc1, "field 'tv_desc1'");
    target.tv_subject = finder.castView((View) finder.findRequiredView(source, R.id.tv_subject, "field 'tv_subject'"), R.id.tv_subject, "field 'tv_subject'");
    target.tv_trainPeriod = finder.castView((View) finder.findRequiredView(source, R.id.tv_trainPeriod, "field 'tv_trainPeriod'"), R.id.tv_trainPeriod, "field 'tv_trainPeriod'");
    target.tv_trainValidMin = finder.castView((View) finder.findRequiredView(source, R.id.tv_trainValidMin, "field 'tv_trainValidMin'"), R.id.tv_trainValidMin, "field 'tv_trainValidMin'");
    target.ll_title_tips = finder.castView((View) finder.findRequiredView(source, R.id.ll_title_tips, "field 'll_title_tips'"), R.id.ll_title_tips, "field 'll_title_tips'");
    target.tv_title_key = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_key, "field 'tv_title_key'"), R.id.tv_title_key, "field 'tv_title_key'");
    target.tv_title_value = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_value, "field 'tv_title_value'"), R.id.tv_title_value, "field 'tv_title_value'");
    target.tv_period = finder.castView((View) finder.findRequiredView(source, R.id.tv_period, "field 'tv_period'"), R.id.tv_period, "field 'tv_period'");
    // One local is reused for each clickable view. tv_cancel is both stored and wired to onClick,
    // while layout and tv_confirm are only wired.
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    // The debouncing listener drops a click that comes right after another one until the re-enable
    // it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bottom is kept as a plain View, so it needs no cast.
    target.bottom = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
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
    // Only fields are cleared. Views with listeners keep them, and those listeners still call
    // target.onClick.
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
    target.tv_cancel = null;
    target.bottom = null;
  }
}
