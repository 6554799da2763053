/*
 * Binds the mock-exam screen's views for ButterKnife. After the parent binder runs, bind looks up
 * each required view by id in the source, casts it to the field's type and stores it on the
 * target; a missing view or a wrong type fails with a message naming the field. Six views (the
 * guide image, the collect, rectify and submit rows, and the back and right frames) get debounced
 * click listeners that all forward to the target's single onClick, which switches on the view id.
 * unbind lets the parent clear its fields, then nulls every field that bind set.
 */
package com.jalvizo.xw.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;
import com.jalvizo.xw.base.JKActivity$$ViewBinder;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * T is bounded by the activity, so this binder can assign the activity's package-private view
 * fields directly and can also serve subclasses of it.
 */
public class JkQuesMockExamActivity$$ViewBinder<T extends JkQuesMockExamActivity> extends JKActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binder runs first, so the fields it owns are set before this class assigns
    // its own.
    super.bind(finder, target, source);
    View view;
    // statusbar is declared as a plain View, so it is stored without a castView type check.
    view = (View) finder.findRequiredView(source, R.id.statusbar, "field 'statusbar'");
    target.statusbar = view;
    view = (View) finder.findRequiredView(source, R.id.ll_theme, "field 'll_theme'");
    target.ll_theme = (LinearLayout) finder.castView(view, R.id.ll_theme, "field 'll_theme'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = (View) finder.findRequiredView(source, R.id.tv_theme, "field 'tv_theme'");
    target.tv_theme = (TextView) finder.castView(view, R.id.tv_theme, "field 'tv_theme'");
    view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
    // The description names both the field and onClick, so the error for a missing view lists
    // every use of that id.
    view = (View) finder.findRequiredView(source, R.id.iv_guide, "field 'iv_guide' and method 'onClick'");
    target.iv_guide = (ImageView) finder.castView(view, R.id.iv_guide, "field 'iv_guide'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has run its
    // next posted task, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = (FrameLayout) finder.castView(view, R.id.layout, "field 'layout'");
    view = (View) finder.findRequiredView(source, R.id.sup_layout, "field 'sup_layout'");
    target.sup_layout = (SlidingUpPanelLayout) finder.castView(view, R.id.sup_layout, "field 'sup_layout'");
    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.dragView, "field 'dragView'");
    target.dragView = (LinearLayout) finder.castView(view, R.id.dragView, "field 'dragView'");
    view = (View) finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // ll_collect is both stored and clickable, because the activity reads and sets its selected
    // state.
    view = (View) finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
    target.ll_collect = (LinearLayout) finder.castView(view, R.id.ll_collect, "field 'll_collect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_correct, "field 'tv_correct'");
    target.tv_correct = (TextView) finder.castView(view, R.id.tv_correct, "field 'tv_correct'");
    view = (View) finder.findRequiredView(source, R.id.tv_wrong, "field 'tv_wrong'");
    target.tv_wrong = (TextView) finder.castView(view, R.id.tv_wrong, "field 'tv_wrong'");
    view = (View) finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
    target.tv_progress = (TextView) finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
    view = (View) finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = (TextView) finder.castView(view, R.id.tv_total, "field 'tv_total'");
    // ll_rectify is stored as well as clickable, because the sliding panel listener hides and
    // shows it.
    view = (View) finder.findRequiredView(source, R.id.ll_rectify, "field 'll_rectify' and method 'onClick'");
    target.ll_rectify = (LinearLayout) finder.castView(view, R.id.ll_rectify, "field 'll_rectify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
    target.ll_submit = (LinearLayout) finder.castView(view, R.id.ll_submit, "field 'll_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    // fl_back gets no field; it is looked up only to attach the listener, so unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fl_right is likewise click-only; the activity opens its theme and font dialog from this tap.
    view = (View) finder.findRequiredView(source, R.id.fl_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The parent clears its own fields first. Then each of the 20 fields assigned in bind is set
    // to null so the target stops holding the views; the listeners stay on the views themselves.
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
    target.tv_submit = null;
  }
}
