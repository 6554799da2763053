/*
 * Looks up DialogRealVip's views, stores nine of them in its fields, and wires clicks on the
 * layout, both VIP options, the buy button and the agreement check row to the dialog's onClick.
 * ButterKnife.bind in DialogRealVip.onCreate calls bind before initView uses the fields. unbind
 * clears the nine fields and leaves the listeners.
 */
package com.jalvizo.xw.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;

public class DialogRealVip$$ViewBinder<T extends DialogRealVip> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view that is both stored and clickable is found once under a combined description and then
    // cast for the field, so a missing id fails with a message naming both uses.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout' and method 'onClick'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_subject = finder.castView((View) finder.findRequiredView(source, R.id.tv_subject, "field 'tv_subject'"), R.id.tv_subject, "field 'tv_subject'");
    // Clicks on either VIP option reach the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_unit_vip, "field 'tv_unit_vip' and method 'onClick'");
    target.tv_unit_vip = finder.castView(view, R.id.tv_unit_vip, "field 'tv_unit_vip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_vip, "field 'tv_all_vip' and method 'onClick'");
    target.tv_all_vip = finder.castView(view, R.id.tv_all_vip, "field 'tv_all_vip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_vip_tips = finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_tips, "field 'tv_vip_tips'"), R.id.tv_vip_tips, "field 'tv_vip_tips'");
    // The debouncing listener drops a click that comes right after another one until the re-enable
    // it posts to the main thread has run.
    view = finder.findRequiredView(source, R.id.tv_buy_vip, "field 'tv_buy_vip' and method 'onClick'");
    target.tv_buy_vip = finder.castView(view, R.id.tv_buy_vip, "field 'tv_buy_vip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_buy_tips = finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_tips, "field 'tv_buy_tips'"), R.id.tv_buy_tips, "field 'tv_buy_tips'");
    target.iv_checked = finder.castView((View) finder.findRequiredView(source, R.id.iv_checked, "field 'iv_checked'"), R.id.iv_checked, "field 'iv_checked'");
    target.tv_check = finder.castView((View) finder.findRequiredView(source, R.id.tv_check, "field 'tv_check'"), R.id.tv_check, "field 'tv_check'");
    // The check row is wired but not stored; its clicks toggle the agreement box in onClick.
    view = finder.findRequiredView(source, R.id.ll_check, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.layout = null;
    target.tv_subject = null;
    target.tv_unit_vip = null;
    target.tv_all_vip = null;
    target.tv_vip_tips = null;
    target.tv_buy_vip = null;
    target.tv_buy_tips = null;
    target.iv_checked = null;
    target.tv_check = null;
  }
}
