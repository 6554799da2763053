/*
 * Binds the real-exam intro screen when it is created. After the parent binder runs, it looks up
 * the required iv_top and video views and casts them into the activity's fields. It then attaches
 * debounced click listeners to the poster, start, tv_confirm and tv_cancel views, and each
 * listener forwards to target.onClick, which tells them apart by view id. unbind calls the parent
 * and then nulls the two view fields.
 */
package com.jalvizo.xw.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jzvd.JzvdStd;

import com.jalvizo.xw.R;
import com.jalvizo.xw.base.JKActivity$$ViewBinder;

public class JkQuesRealHomeActivity$$ViewBinder<T extends JkQuesRealHomeActivity> extends JKActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.iv_top, "field 'iv_top'");
    target.iv_top = finder.castView(view, R.id.iv_top, "field 'iv_top'");
    view = finder.findRequiredView(source, R.id.video, "field 'video'");
    target.video = finder.castView(view, R.id.video, "field 'video'");
    // The poster and start views reach the same onClick branch, so tapping either one toggles
    // playback through start().
    view = finder.findRequiredView(source, R.id.poster, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to
    // their views.
    super.unbind(target);
    target.iv_top = null;
    target.video = null;
  }
}
