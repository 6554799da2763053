/*
 * Looks up each required view of DialogVipFree's inflated layout by id and stores it in the
 * dialog's package-private fields. It also sends taps on four views to the dialog's single
 * onClick, which then switches on the view id. bind must run before the dialog reads any field;
 * DialogVipFree.onCreate calls ButterKnife.bind just before initView. unbind clears the fields
 * again.
 */
package com.jalvizo.xw.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;

public class DialogVipFree$$ViewBinder<T extends DialogVipFree> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
    view = finder.findRequiredView(source, R.id.tv_owned, "field 'tv_owned'");
    target.tv_owned = finder.castView(view, R.id.tv_owned, "field 'tv_owned'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.ll_free_box1, "field 'll_free_box1'");
    target.ll_free_box1 = finder.castView(view, R.id.ll_free_box1, "field 'll_free_box1'");
    view = finder.findRequiredView(source, R.id.tv_free_text1, "field 'tv_free_text1'");
    target.tv_free_text1 = finder.castView(view, R.id.tv_free_text1, "field 'tv_free_text1'");
    view = finder.findRequiredView(source, R.id.tv_free_desc1, "field 'tv_free_desc1'");
    target.tv_free_desc1 = finder.castView(view, R.id.tv_free_desc1, "field 'tv_free_desc1'");
    view = finder.findRequiredView(source, R.id.ll_free_box2, "field 'll_free_box2'");
    target.ll_free_box2 = finder.castView(view, R.id.ll_free_box2, "field 'll_free_box2'");
    view = finder.findRequiredView(source, R.id.tv_free_text2, "field 'tv_free_text2'");
    target.tv_free_text2 = finder.castView(view, R.id.tv_free_text2, "field 'tv_free_text2'");
    view = finder.findRequiredView(source, R.id.tv_free_desc2, "field 'tv_free_desc2'");
    target.tv_free_desc2 = finder.castView(view, R.id.tv_free_desc2, "field 'tv_free_desc2'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_ads, "field 'tv_ads' and method 'onClick'");
    target.tv_ads = finder.castView(view, R.id.tv_ads, "field 'tv_ads'");
    // tv_ads is the only view kept both as a field and as a click target, because initView changes
    // its visibility by reward count.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layout, iv_close and ll_buy get listeners only, with no field, so unbind has nothing to
    // clear for them. The debouncing wrapper drops further taps until its posted re-enable runs,
    // so a quick double tap cannot call onClick twice.
    view = finder.findRequiredView(source, R.id.layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.ll_title = null;
    target.tv_owned = null;
    target.tv_desc = null;
    target.ll_free_box1 = null;
    target.tv_free_text1 = null;
    target.tv_free_desc1 = null;
    target.ll_free_box2 = null;
    target.tv_free_text2 = null;
    target.tv_free_desc2 = null;
    target.progressBar = null;
    target.tv_ads = null;
  }
}
