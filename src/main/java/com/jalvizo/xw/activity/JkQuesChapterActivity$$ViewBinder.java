/*
 * Connects the layout's views to the practice-question screen's fields and forwards their clicks
 * to it. bind first lets the parent binder attach the fields shared with other exercise screens,
 * then looks up each view by id, stores it in the matching field, and for clickable views installs
 * one listener that calls target.onClick with the clicked view. The activity's single onClick then
 * tells the views apart by id. unbind reverses the field assignments after the parent's own
 * cleanup.
 */
package com.jalvizo.xw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;
import com.jalvizo.xw.base.JKActivity$$ViewBinder;

public class JkQuesChapterActivity$$ViewBinder<T extends JkQuesChapterActivity> extends JKActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the parent class's bound fields exist before any of this screen's views are
    // wired.
    super.bind(finder, target, source);
    // One reusable local that holds each clickable view between its lookup, its cast into the
    // field and the listener setup.
    View view;
    target.statusbar = finder.findRequiredView(source,R.id.statusbar, "field 'statusbar'");
    target.ll_theme = finder.castView(finder.findRequiredView(source,R.id.ll_theme, "field 'll_theme'"), R.id.ll_theme, "field 'll_theme'");
    target.iv_back = finder.castView(finder.findRequiredView(source,R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
    // Clickable views are looked up once and used twice: stored in the field and given the click
    // listener. The DebouncingOnClickListener drops a click that arrives right after another one,
    // so a quick double tap on a tab or button reaches onClick only once.
    view=(android.view.View)finder.findRequiredView(source, R.id.rb_left, "field 'rb_left' and method 'onClick'");
    target.rb_left = finder.castView(view, R.id.rb_left, "field 'rb_left'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view=(android.view.View)finder.findRequiredView(source, R.id.rb_middle, "field 'rb_middle' and method 'onClick'");
    target.rb_middle = finder.castView(view, R.id.rb_middle, "field 'rb_middle'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view=(android.view.View)finder.findRequiredView(source, R.id.rb_right, "field 'rb_right' and method 'onClick'");
    target.rb_right = finder.castView(view, R.id.rb_right, "field 'rb_right'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    target.tv_right = finder.castView(finder.findRequiredView(source,R.id.tv_right, "field 'tv_right'"), R.id.tv_right, "field 'tv_right'");
    view=(android.view.View)finder.findRequiredView(source, R.id.iv_guide, "field 'iv_guide' and method 'onClick'");
    target.iv_guide = finder.castView(view, R.id.iv_guide, "field 'iv_guide'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    target.layout = finder.castView(finder.findRequiredView(source,R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
    target.sup_layout = finder.castView(finder.findRequiredView(source,R.id.sup_layout, "field 'sup_layout'"), R.id.sup_layout, "field 'sup_layout'");
    target.recyclerView = finder.castView(finder.findRequiredView(source,R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.dragView = finder.castView(finder.findRequiredView(source,R.id.dragView, "field 'dragView'"), R.id.dragView, "field 'dragView'");
    target.ll_bottom = finder.castView(finder.findRequiredView(source,R.id.ll_bottom, "field 'll_bottom'"), R.id.ll_bottom, "field 'll_bottom'");
    view=(android.view.View)finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
    target.ll_collect = finder.castView(view, R.id.ll_collect, "field 'll_collect'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view=(android.view.View)finder.findRequiredView(source, R.id.ll_delete, "field 'll_delete' and method 'onClick'");
    target.ll_delete = finder.castView(view, R.id.ll_delete, "field 'll_delete'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    target.ll_correct = finder.castView(finder.findRequiredView(source,R.id.ll_correct, "field 'll_correct'"), R.id.ll_correct, "field 'll_correct'");
    target.tv_correct = finder.castView(finder.findRequiredView(source,R.id.tv_correct, "field 'tv_correct'"), R.id.tv_correct, "field 'tv_correct'");
    target.ll_wrong = finder.castView(finder.findRequiredView(source,R.id.ll_wrong, "field 'll_wrong'"), R.id.ll_wrong, "field 'll_wrong'");
    target.tv_wrong = finder.castView(finder.findRequiredView(source,R.id.tv_wrong, "field 'tv_wrong'"), R.id.tv_wrong, "field 'tv_wrong'");
    target.tv_progress = finder.castView(finder.findRequiredView(source,R.id.tv_progress, "field 'tv_progress'"), R.id.tv_progress, "field 'tv_progress'");
    target.tv_total = finder.castView(finder.findRequiredView(source,R.id.tv_total, "field 'tv_total'"), R.id.tv_total, "field 'tv_total'");
    view=(android.view.View)finder.findRequiredView(source, R.id.ll_rectify, "field 'll_rectify' and method 'onClick'");
    target.ll_rectify = finder.castView(view, R.id.ll_rectify, "field 'll_rectify'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view=(android.view.View)finder.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
    target.ll_submit = finder.castView(view, R.id.ll_submit, "field 'll_submit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    target.tv_submit = finder.castView(finder.findRequiredView(source,R.id.tv_submit, "field 'tv_submit'"), R.id.tv_submit, "field 'tv_submit'");
    view=(android.view.View)finder.findRequiredView(source, R.id.ll_tovip, "field 'll_tovip' and method 'onClick'");
    target.ll_tovip = finder.castView(view, R.id.ll_tovip, "field 'll_tovip'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    target.tv_tovip = finder.castView(finder.findRequiredView(source,R.id.tv_tovip, "field 'tv_tovip'"), R.id.tv_tovip, "field 'tv_tovip'");
    // fl_back and fl_right have no field on the activity, so they are only looked up to receive
    // the shared click listener. unbind therefore has nothing to clear for them.
    view=(android.view.View)finder.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view=(android.view.View)finder.findRequiredView(source, R.id.fl_right, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, after the parent clears its own fields, so the activity holds
   * no view references once unbound. The click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.statusbar = null;
    target.ll_theme = null;
    target.iv_back = null;
    target.rb_left = null;
    target.rb_middle = null;
    target.rb_right = null;
    target.tv_right = null;
    target.iv_guide = null;
    target.layout = null;
    target.sup_layout = null;
    target.recyclerView = null;
    target.dragView = null;
    target.ll_bottom = null;
    target.ll_collect = null;
    target.ll_delete = null;
    target.ll_correct = null;
    target.tv_correct = null;
    target.ll_wrong = null;
    target.tv_wrong = null;
    target.tv_progress = null;
    target.tv_total = null;
    target.ll_rectify = null;
    target.ll_submit = null;
    target.tv_submit = null;
    target.ll_tovip = null;
    target.tv_tovip = null;
  }
}
