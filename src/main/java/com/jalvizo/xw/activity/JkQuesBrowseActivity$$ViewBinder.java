/*
 * Binds the views of JkQuesBrowseActivity's layout to its fields and routes clicks on four of
 * those views to its onClick, after the parent binder has handled the base activity's fields. bind
 * looks up each id in the source, casts the view to the field's declared type and stores it.
 * unbind clears the same fields so the activity stops referring to them. bind must run before the
 * activity touches any of these fields.
 */
package com.jalvizo.xw.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;
import com.jalvizo.xw.base.JKActivity$$ViewBinder;

public class JkQuesBrowseActivity$$ViewBinder<T extends JkQuesBrowseActivity> extends JKActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared in the base activity are already set before
    // this class binds its own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, quoting the given description, when the id is absent from the
    // inflated layout, so every id listed here must exist in that layout; statusbar is a plain
    // View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.statusbar, "field 'statusbar'");
    target.statusbar = view;
    view = finder.findRequiredView(source, R.id.ll_theme, "field 'll_theme'");
    target.ll_theme = finder.castView(view, R.id.ll_theme, "field 'll_theme'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_theme, "field 'tv_theme'");
    target.tv_theme = finder.castView(view, R.id.tv_theme, "field 'tv_theme'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.iv_guide, "field 'iv_guide'");
    target.iv_guide = finder.castView(view, R.id.iv_guide, "field 'iv_guide'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.sup_layout, "field 'sup_layout'");
    target.sup_layout = finder.castView(view, R.id.sup_layout, "field 'sup_layout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.dragView, "field 'dragView'");
    target.dragView = finder.castView(view, R.id.dragView, "field 'dragView'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // ll_collect is both a stored field and a click target, and the description names both uses so
    // a missing view reports each of them.
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
    target.ll_collect = finder.castView(view, R.id.ll_collect, "field 'll_collect'");
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so
    // rapid taps reach the activity's onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_correct, "field 'tv_correct'");
    target.tv_correct = finder.castView(view, R.id.tv_correct, "field 'tv_correct'");
    view = finder.findRequiredView(source, R.id.tv_wrong, "field 'tv_wrong'");
    target.tv_wrong = finder.castView(view, R.id.tv_wrong, "field 'tv_wrong'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
    target.tv_progress = finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view = finder.findRequiredView(source, R.id.ll_rectify, "field 'll_rectify' and method 'onClick'");
    target.ll_rectify = finder.castView(view, R.id.ll_rectify, "field 'll_rectify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_submit, "field 'll_submit'");
    target.ll_submit = finder.castView(view, R.id.ll_submit, "field 'll_submit'");
    // fl_back and fl_right are click targets only: their views are not kept in any field, so
    // unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Clears every field that bind set, after the parent clears its own; the click listeners stay
    // attached to the views.
    super.unbind(target);

    target.statusbar = null;
    target.ll_theme = null;
    target.iv_back = null;
    target.tv_theme = null;
    target.tv_right = null;
    target.iv_guide = null;
    target.layout = null;
    target.sup_layout = null;
    target.viewPager = null;
    target.recyclerView = null;
    target.dragView = null;
    target.ll_bottom = null;
    target.ll_collect = null;
    target.tv_correct = null;
    target.tv_wrong = null;
    target.tv_progress = null;
    target.tv_total = null;
    target.ll_rectify = null;
    target.ll_submit = null;
  }
}
