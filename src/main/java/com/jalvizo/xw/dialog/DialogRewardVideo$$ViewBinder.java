/*
 * Links the reward dialog's views to a DialogRewardVideo. bind looks up four views, stores three
 * of them in the target's fields, and sends clicks on all four to the target's single onClick,
 * which tells them apart by view id. unbind clears the three stored fields.
 */
package com.jalvizo.xw.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;

public class DialogRewardVideo$$ViewBinder<T extends DialogRewardVideo> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout. The quoted text only names
    // this binding in that error message.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout' and method 'onClick'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // The debouncing listener drops a click that follows another before the main thread's next
    // pass, so a double tap cannot dismiss the dialog and call back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.iv_reward_ads, "field 'iv_reward_ads' and method 'onClick'");
    target.iv_reward_ads = finder.castView(view, R.id.iv_reward_ads, "field 'iv_reward_ads'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.iv_reward_buy, "field 'iv_reward_buy' and method 'onClick'");
    target.iv_reward_buy = finder.castView(view, R.id.iv_reward_buy, "field 'iv_reward_buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // tv_cancel gets no field, so only its click listener holds it.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay on their views.
   */
  public void unbind(T target) {
    target.layout = null;
    target.iv_reward_ads = null;
    target.iv_reward_buy = null;
  }
}
