/*
 * Connects the exercise header holder to its layout through ButterKnife. bind looks up each
 * required view by id inside the source view, casts it to the field's type and stores it on the
 * holder. On the clickable views it also installs a listener that forwards to the holder's
 * onClick, and unbind sets the same fields back to null. The holder's constructor triggers bind
 * through ButterKnife.bind(this, view), so every field is set before any other holder method runs.
 * Any layout used with the holder must contain all of these ids.
 */
package com.jalvizo.xw.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;
import com.jalvizo.xw.view.QueOptionView;
import com.jalvizo.xw.view.imageviewex.ImageViewEx;

/**
 * Generic over T so a subclass of the holder can reuse this binder. The direct field writes work
 * only because the binder shares the holder's package and those fields have default access.
 */
public class JkDoExerciseHeaderHolder$$ViewBinder<T extends JkDoExerciseHeaderHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup pairs findRequiredView with castView. The first throws an exception naming the
   * quoted description when the id is absent from source, and the second throws when the view
   * found is not of the expected class. A layout that drifts from the holder therefore fails here
   * at bind time rather than later as a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; after each findRequiredView it holds the raw view, and
    // that is the object the click listeners below are attached to.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_exam_title, "field 'tv_exam_title'");
    target.tv_exam_title = (TextView) finder.castView(view, R.id.tv_exam_title, "field 'tv_exam_title'");
    // The question image is both a field and a click source, so its description names both uses
    // and a missing id is reported for each.
    view = (View) finder.findRequiredView(source, R.id.iv_exam_image, "field 'iv_exam_image' and method 'onClick'");
    target.iv_exam_image = (ImageViewEx) finder.castView(view, R.id.iv_exam_image, "field 'iv_exam_image'");
    // DebouncingOnClickListener lets one click through and drops further clicks until the main
    // thread has re-enabled it, so a rapid double tap reaches onClick once; doClick gets the
    // tapped view, whose id onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps are taken on the whole option row; the check mark and label inside it (checka, optiona)
    // are bound below as plain fields with no listener.
    view = (View) finder.findRequiredView(source, R.id.ll_optiona, "field 'll_optiona' and method 'onClick'");
    target.ll_optiona = (LinearLayout) finder.castView(view, R.id.ll_optiona, "field 'll_optiona'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.checka, "field 'checka'");
    target.checka = (QueOptionView) finder.castView(view, R.id.checka, "field 'checka'");
    view = (View) finder.findRequiredView(source, R.id.optiona, "field 'optiona'");
    target.optiona = (TextView) finder.castView(view, R.id.optiona, "field 'optiona'");
    // Option B repeats option A's pattern: the row forwards clicks and its check view and label
    // are plain fields.
    view = (View) finder.findRequiredView(source, R.id.ll_optionb, "field 'll_optionb' and method 'onClick'");
    target.ll_optionb = (LinearLayout) finder.castView(view, R.id.ll_optionb, "field 'll_optionb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.checkb, "field 'checkb'");
    target.checkb = (QueOptionView) finder.castView(view, R.id.checkb, "field 'checkb'");
    view = (View) finder.findRequiredView(source, R.id.optionb, "field 'optionb'");
    target.optionb = (TextView) finder.castView(view, R.id.optionb, "field 'optionb'");
    view = (View) finder.findRequiredView(source, R.id.ll_optionc, "field 'll_optionc' and method 'onClick'");
    target.ll_optionc = (LinearLayout) finder.castView(view, R.id.ll_optionc, "field 'll_optionc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.checkc, "field 'checkc'");
    target.checkc = (QueOptionView) finder.castView(view, R.id.checkc, "field 'checkc'");
    view = (View) finder.findRequiredView(source, R.id.optionc, "field 'optionc'");
    target.optionc = (TextView) finder.castView(view, R.id.optionc, "field 'optionc'");
    view = (View) finder.findRequiredView(source, R.id.ll_optiond, "field 'll_optiond' and method 'onClick'");
    target.ll_optiond = (LinearLayout) finder.castView(view, R.id.ll_optiond, "field 'll_optiond'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.checkd, "field 'checkd'");
    target.checkd = (QueOptionView) finder.castView(view, R.id.checkd, "field 'checkd'");
    view = (View) finder.findRequiredView(source, R.id.optiond, "field 'optiond'");
    target.optiond = (TextView) finder.castView(view, R.id.optiond, "field 'optiond'");
    // The confirm button is bound and wired for every question; the holder decides per question
    // whether it is visible.
    view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here the answer, explanation, tip and statistics views are bound as plain fields; only
    // the two unlock buttons further down receive listeners.
    view = (View) finder.findRequiredView(source, R.id.ll_infos, "field 'll_infos'");
    target.ll_infos = (LinearLayout) finder.castView(view, R.id.ll_infos, "field 'll_infos'");
    view = (View) finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'");
    target.ll_answer = (LinearLayout) finder.castView(view, R.id.ll_answer, "field 'll_answer'");
    view = (View) finder.findRequiredView(source, R.id.tv_answer_title, "field 'tv_answer_title'");
    target.tv_answer_title = (TextView) finder.castView(view, R.id.tv_answer_title, "field 'tv_answer_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'");
    target.tv_answer = (TextView) finder.castView(view, R.id.tv_answer, "field 'tv_answer'");
    view = (View) finder.findRequiredView(source, R.id.tv_selection_title, "field 'tv_selection_title'");
    target.tv_selection_title = (TextView) finder.castView(view, R.id.tv_selection_title, "field 'tv_selection_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_selection, "field 'tv_selection'");
    target.tv_selection = (TextView) finder.castView(view, R.id.tv_selection, "field 'tv_selection'");
    view = (View) finder.findRequiredView(source, R.id.ll_skills, "field 'll_skills'");
    target.ll_skills = (LinearLayout) finder.castView(view, R.id.ll_skills, "field 'll_skills'");
    view = (View) finder.findRequiredView(source, R.id.tv_skills_title, "field 'tv_skills_title'");
    target.tv_skills_title = (TextView) finder.castView(view, R.id.tv_skills_title, "field 'tv_skills_title'");
    // Tip containers are cast to their concrete layout classes, FrameLayout or LinearLayout, so
    // the layout must declare exactly those types or castView rejects them.
    view = (View) finder.findRequiredView(source, R.id.ll_iv_skills, "field 'll_iv_skills'");
    target.ll_iv_skills = (FrameLayout) finder.castView(view, R.id.ll_iv_skills, "field 'll_iv_skills'");
    view = (View) finder.findRequiredView(source, R.id.ll_tv_skills, "field 'll_tv_skills'");
    target.ll_tv_skills = (FrameLayout) finder.castView(view, R.id.ll_tv_skills, "field 'll_tv_skills'");
    view = (View) finder.findRequiredView(source, R.id.ll_open_iv_skills, "field 'll_open_iv_skills'");
    target.ll_open_iv_skills = (LinearLayout) finder.castView(view, R.id.ll_open_iv_skills, "field 'll_open_iv_skills'");
    view = (View) finder.findRequiredView(source, R.id.ll_open_tv_skills, "field 'll_open_tv_skills'");
    target.ll_open_tv_skills = (LinearLayout) finder.castView(view, R.id.ll_open_tv_skills, "field 'll_open_tv_skills'");
    view = (View) finder.findRequiredView(source, R.id.tv_skills_mask1, "field 'tv_skills_mask1'");
    target.tv_skills_mask1 = (LinearLayout) finder.castView(view, R.id.tv_skills_mask1, "field 'tv_skills_mask1'");
    view = (View) finder.findRequiredView(source, R.id.tv_skills_mask2, "field 'tv_skills_mask2'");
    target.tv_skills_mask2 = (LinearLayout) finder.castView(view, R.id.tv_skills_mask2, "field 'tv_skills_mask2'");
    // Both unlock buttons forward to the same onClick, which handles their two ids as one case.
    view = (View) finder.findRequiredView(source, R.id.tv_open_iv_skills, "field 'tv_open_iv_skills' and method 'onClick'");
    target.tv_open_iv_skills = (TextView) finder.castView(view, R.id.tv_open_iv_skills, "field 'tv_open_iv_skills'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_open_tv_skills, "field 'tv_open_tv_skills' and method 'onClick'");
    target.tv_open_tv_skills = (TextView) finder.castView(view, R.id.tv_open_tv_skills, "field 'tv_open_tv_skills'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_skills, "field 'iv_skills'");
    target.iv_skills = (ImageView) finder.castView(view, R.id.iv_skills, "field 'iv_skills'");
    view = (View) finder.findRequiredView(source, R.id.tv_skills, "field 'tv_skills'");
    target.tv_skills = (TextView) finder.castView(view, R.id.tv_skills, "field 'tv_skills'");
    view = (View) finder.findRequiredView(source, R.id.ll_analysis, "field 'll_analysis'");
    target.ll_analysis = (LinearLayout) finder.castView(view, R.id.ll_analysis, "field 'll_analysis'");
    view = (View) finder.findRequiredView(source, R.id.tv_analysis_title, "field 'tv_analysis_title'");
    target.tv_analysis_title = (TextView) finder.castView(view, R.id.tv_analysis_title, "field 'tv_analysis_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_analysis, "field 'tv_analysis'");
    target.tv_analysis = (TextView) finder.castView(view, R.id.tv_analysis, "field 'tv_analysis'");
    // The statistics views are looked up independently of each other, so their order in this
    // method has no effect on the result.
    view = (View) finder.findRequiredView(source, R.id.tv_error_title, "field 'tv_error_title'");
    target.tv_error_title = (TextView) finder.castView(view, R.id.tv_error_title, "field 'tv_error_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_error_total, "field 'tv_error_total'");
    target.tv_error_total = (TextView) finder.castView(view, R.id.tv_error_total, "field 'tv_error_total'");
    view = (View) finder.findRequiredView(source, R.id.tv_error_count, "field 'tv_error_count'");
    target.tv_error_count = (TextView) finder.castView(view, R.id.tv_error_count, "field 'tv_error_count'");
    view = (View) finder.findRequiredView(source, R.id.tv_correct_count, "field 'tv_correct_count'");
    target.tv_correct_count = (TextView) finder.castView(view, R.id.tv_correct_count, "field 'tv_correct_count'");
    view = (View) finder.findRequiredView(source, R.id.tv_error1, "field 'tv_error1'");
    target.tv_error1 = (TextView) finder.castView(view, R.id.tv_error1, "field 'tv_error1'");
    view = (View) finder.findRequiredView(source, R.id.tv_error2, "field 'tv_error2'");
    target.tv_error2 = (TextView) finder.castView(view, R.id.tv_error2, "field 'tv_error2'");
    view = (View) finder.findRequiredView(source, R.id.tv_error3, "field 'tv_error3'");
    target.tv_error3 = (TextView) finder.castView(view, R.id.tv_error3, "field 'tv_error3'");
    view = (View) finder.findRequiredView(source, R.id.tv_error4, "field 'tv_error4'");
    target.tv_error4 = (TextView) finder.castView(view, R.id.tv_error4, "field 'tv_error4'");
  }

  /**
   * Drops the holder's references to its views. The listeners set in bind are not removed, and any
   * holder method that touches these fields after unbind will find them null.
   */
  @Override
  public void unbind(T target) {
    target.tv_exam_title = null;
    target.iv_exam_image = null;
    target.ll_optiona = null;
    target.checka = null;
    target.optiona = null;
    target.ll_optionb = null;
    target.checkb = null;
    target.optionb = null;
    target.ll_optionc = null;
    target.checkc = null;
    target.optionc = null;
    target.ll_optiond = null;
    target.checkd = null;
    target.optiond = null;
    target.tv_confirm = null;
    target.ll_infos = null;
    target.ll_answer = null;
    target.tv_answer_title = null;
    target.tv_answer = null;
    target.tv_selection_title = null;
    target.tv_selection = null;
    target.ll_skills = null;
    target.tv_skills_title = null;
    target.ll_iv_skills = null;
    target.ll_tv_skills = null;
    target.ll_open_iv_skills = null;
    target.ll_open_tv_skills = null;
    target.tv_skills_mask1 = null;
    target.tv_skills_mask2 = null;
    target.tv_open_iv_skills = null;
    target.tv_open_tv_skills = null;
    target.iv_skills = null;
    target.tv_skills = null;
    target.ll_analysis = null;
    target.tv_analysis_title = null;
    target.tv_analysis = null;
    target.tv_error_title = null;
    target.tv_error_total = null;
    target.tv_error_count = null;
    target.tv_correct_count = null;
    target.tv_error1 = null;
    target.tv_error2 = null;
    target.tv_error3 = null;
    target.tv_error4 = null;
  }
}
