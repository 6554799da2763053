/*
 * Binds each view of the quiz header layout into the matching package-visible field of a
 * JkDoBrowerHeaderHolder, and later releases them. bind looks up each id in the source through the
 * ButterKnife Finder, casts the view to the field's declared type and stores it on the target.
 * Three views get a debounced click listener that forwards to the target's onClick: the question
 * image and the two unlock buttons. unbind sets the same fields back to null, so it belongs after
 * bind, and the holder must not touch its views once it has run.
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
 * The type parameter lets the same binder serve JkDoBrowerHeaderHolder and any subclass of it.
 * ButterKnife looks the binder up by the $$ViewBinder suffix on the holder's class name.
 */
public class JkDoBrowerHeaderHolder$$ViewBinder<T extends JkDoBrowerHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws an exception that quotes the description string when the id is
    // absent from source. castView throws in the same way when the view found is not of the cast
    // type. A layout that drops or retypes any of these ids therefore fails at bind time rather
    // than leaving a null field.
    target.tv_exam_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_exam_title, "field 'tv_exam_title'"), R.id.tv_exam_title, "field 'tv_exam_title'");
    // Holds a view that needs both a field and a click listener, so it is looked up once and that
    // same instance receives the listener. It is reassigned for each such view.
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_exam_image, "field 'iv_exam_image' and method 'onClick'");
    target.iv_exam_image = (ImageViewEx) finder.castView(view, R.id.iv_exam_image, "field 'iv_exam_image'");
    // DebouncingOnClickListener ignores further clicks until a re-enable task posted to the main
    // thread has run. A quick double tap on the image therefore reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's onClick switches on the view id, so all three listeners share one handler.
        // This id leads to the picture callback.
        target.onClick(p0);
      }
    });
    // tv_confirm below is bound without a listener; the holder only hides it and sizes its text.
    target.ll_optiona = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_optiona, "field 'll_optiona'"), R.id.ll_optiona, "field 'll_optiona'");
    // Each option row binds three views: its container, its QueOptionView mark and its text. Rows
    // a to d repeat this pattern, and the holder addresses them as indices 0 to 3.
    target.checka = (QueOptionView) finder.castView((View) finder.findRequiredView(source, R.id.checka, "field 'checka'"), R.id.checka, "field 'checka'");
    target.optiona = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.optiona, "field 'optiona'"), R.id.optiona, "field 'optiona'");
    target.ll_optionb = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_optionb, "field 'll_optionb'"), R.id.ll_optionb, "field 'll_optionb'");
    target.checkb = (QueOptionView) finder.castView((View) finder.findRequiredView(source, R.id.checkb, "field 'checkb'"), R.id.checkb, "field 'checkb'");
    target.optionb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.optionb, "field 'optionb'"), R.id.optionb, "field 'optionb'");
    target.ll_optionc = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_optionc, "field 'll_optionc'"), R.id.ll_optionc, "field 'll_optionc'");
    target.checkc = (QueOptionView) finder.castView((View) finder.findRequiredView(source, R.id.checkc, "field 'checkc'"), R.id.checkc, "field 'checkc'");
    target.optionc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.optionc, "field 'optionc'"), R.id.optionc, "field 'optionc'");
    target.ll_optiond = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_optiond, "field 'll_optiond'"), R.id.ll_optiond, "field 'll_optiond'");
    target.checkd = (QueOptionView) finder.castView((View) finder.findRequiredView(source, R.id.checkd, "field 'checkd'"), R.id.checkd, "field 'checkd'");
    target.optiond = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.optiond, "field 'optiond'"), R.id.optiond, "field 'optiond'");
    target.tv_confirm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'"), R.id.tv_confirm, "field 'tv_confirm'");
    target.ll_infos = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_infos, "field 'll_infos'"), R.id.ll_infos, "field 'll_infos'");
    target.ll_answer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'"), R.id.ll_answer, "field 'll_answer'");
    target.tv_answer_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_answer_title, "field 'tv_answer_title'"), R.id.tv_answer_title, "field 'tv_answer_title'");
    target.tv_answer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'"), R.id.tv_answer, "field 'tv_answer'");
    target.tv_selection_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_selection_title, "field 'tv_selection_title'"), R.id.tv_selection_title, "field 'tv_selection_title'");
    target.tv_selection = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_selection, "field 'tv_selection'"), R.id.tv_selection, "field 'tv_selection'");
    target.ll_skills = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_skills, "field 'll_skills'"), R.id.ll_skills, "field 'll_skills'");
    target.tv_skills_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_skills_title, "field 'tv_skills_title'"), R.id.tv_skills_title, "field 'tv_skills_title'");
    // These two containers are cast to FrameLayout, unlike the LinearLayout fields around them.
    // The layout must declare the same types, or castView throws.
    target.ll_iv_skills = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_iv_skills, "field 'll_iv_skills'"), R.id.ll_iv_skills, "field 'll_iv_skills'");
    target.ll_tv_skills = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_tv_skills, "field 'll_tv_skills'"), R.id.ll_tv_skills, "field 'll_tv_skills'");
    target.ll_open_iv_skills = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_open_iv_skills, "field 'll_open_iv_skills'"), R.id.ll_open_iv_skills, "field 'll_open_iv_skills'");
    target.ll_open_tv_skills = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_open_tv_skills, "field 'll_open_tv_skills'"), R.id.ll_open_tv_skills, "field 'll_open_tv_skills'");
    // Despite the tv_ prefix, both mask views are cast to LinearLayout; the holder only resizes
    // them.
    target.tv_skills_mask1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_skills_mask1, "field 'tv_skills_mask1'"), R.id.tv_skills_mask1, "field 'tv_skills_mask1'");
    target.tv_skills_mask2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_skills_mask2, "field 'tv_skills_mask2'"), R.id.tv_skills_mask2, "field 'tv_skills_mask2'");
    // Both unlock buttons bind a field and a debounced listener, just like the question image. The
    // holder handles their two ids in one shared case.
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
    target.iv_skills = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_skills, "field 'iv_skills'"), R.id.iv_skills, "field 'iv_skills'");
    target.tv_skills = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_skills, "field 'tv_skills'"), R.id.tv_skills, "field 'tv_skills'");
    target.ll_analysis = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_analysis, "field 'll_analysis'"), R.id.ll_analysis, "field 'll_analysis'");
    target.tv_analysis_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_analysis_title, "field 'tv_analysis_title'"), R.id.tv_analysis_title, "field 'tv_analysis_title'");
    target.tv_analysis = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_analysis, "field 'tv_analysis'"), R.id.tv_analysis, "field 'tv_analysis'");
    target.tv_error_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error_title, "field 'tv_error_title'"), R.id.tv_error_title, "field 'tv_error_title'");
    target.tv_error_total = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error_total, "field 'tv_error_total'"), R.id.tv_error_total, "field 'tv_error_total'");
    target.tv_error_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error_count, "field 'tv_error_count'"), R.id.tv_error_count, "field 'tv_error_count'");
    target.tv_correct_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_correct_count, "field 'tv_correct_count'"), R.id.tv_correct_count, "field 'tv_correct_count'");
    // The four tv_error labels only receive a theme colour and a text size in the holder; none is
    // given text there.
    target.tv_error1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error1, "field 'tv_error1'"), R.id.tv_error1, "field 'tv_error1'");
    target.tv_error2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error2, "field 'tv_error2'"), R.id.tv_error2, "field 'tv_error2'");
    target.tv_error3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error3, "field 'tv_error3'"), R.id.tv_error3, "field 'tv_error3'");
    target.tv_error4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error4, "field 'tv_error4'"), R.id.tv_error4, "field 'tv_error4'");
  }

  /**
   * Clears every field that bind set, in the same order, so the holder no longer references the
   * view tree. The click listeners stay attached to the views and still point at the target.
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
