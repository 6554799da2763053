/*
 * Binds the question-browse fragment's views for the ButterKnife library. bind looks up each
 * layout id in the source with findRequiredView, casts the result with castView and stores it
 * straight into the fragment's matching field. Three views also get a debouncing click listener:
 * the question image and the two skill-unlock buttons. All three listeners forward to the
 * fragment's single onClick, which tells them apart by view id. unbind nulls the same fields, so
 * any fragment code that runs after unbind and touches a view will fail.
 */
package com.jalvizo.xw.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;

/**
 * The type parameter is bounded by the fragment, so subclasses can reuse this binder. The
 * fragment's view fields are package-visible, so this class, which sits in the same package, can
 * assign them without reflection.
 */
public class JkQuesDoBrowseFragment1$$ViewBinder<T extends JkQuesDoBrowseFragment1> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches, usually the fragment's root view. The one local view
   * variable is reused for every lookup, so each setOnClickListener call applies to whichever view
   * was found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in the error ButterKnife raises when the id is missing from
    // the inflated layout, so a layout without any of these ids fails at bind time rather than
    // later.
    view = finder.findRequiredView(source, R.id.tv_exam_title, "field 'tv_exam_title'");
    target.tv_exam_title = finder.castView(view, R.id.tv_exam_title, "field 'tv_exam_title'");
    // This description names both the field and the method because the view is stored and also
    // wired to onClick.
    view = finder.findRequiredView(source, R.id.iv_exam_image, "field 'iv_exam_image' and method 'onClick'");
    target.iv_exam_image = finder.castView(view, R.id.iv_exam_image, "field 'iv_exam_image'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // handled. This keeps a double tap from opening the picture dialog twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener calls the same target.onClick, so any new clickable view also needs a
          // case in the fragment's switch on view id.
          target.onClick(p0);
        }
      });
    // Options a to d each bind three views: a row layout, a QueOptionView marker and a TextView
    // for the option text. The fragment hides rows c and d for judgement questions.
    view = finder.findRequiredView(source, R.id.ll_optiona, "field 'll_optiona'");
    target.ll_optiona = finder.castView(view, R.id.ll_optiona, "field 'll_optiona'");
    view = finder.findRequiredView(source, R.id.checka, "field 'checka'");
    target.checka = finder.castView(view, R.id.checka, "field 'checka'");
    view = finder.findRequiredView(source, R.id.optiona, "field 'optiona'");
    target.optiona = finder.castView(view, R.id.optiona, "field 'optiona'");
    view = finder.findRequiredView(source, R.id.ll_optionb, "field 'll_optionb'");
    target.ll_optionb = finder.castView(view, R.id.ll_optionb, "field 'll_optionb'");
    view = finder.findRequiredView(source, R.id.checkb, "field 'checkb'");
    target.checkb = finder.castView(view, R.id.checkb, "field 'checkb'");
    view = finder.findRequiredView(source, R.id.optionb, "field 'optionb'");
    target.optionb = finder.castView(view, R.id.optionb, "field 'optionb'");
    view = finder.findRequiredView(source, R.id.ll_optionc, "field 'll_optionc'");
    target.ll_optionc = finder.castView(view, R.id.ll_optionc, "field 'll_optionc'");
    view = finder.findRequiredView(source, R.id.checkc, "field 'checkc'");
    target.checkc = finder.castView(view, R.id.checkc, "field 'checkc'");
    view = finder.findRequiredView(source, R.id.optionc, "field 'optionc'");
    target.optionc = finder.castView(view, R.id.optionc, "field 'optionc'");
    view = finder.findRequiredView(source, R.id.ll_optiond, "field 'll_optiond'");
    target.ll_optiond = finder.castView(view, R.id.ll_optiond, "field 'll_optiond'");
    view = finder.findRequiredView(source, R.id.checkd, "field 'checkd'");
    target.checkd = finder.castView(view, R.id.checkd, "field 'checkd'");
    view = finder.findRequiredView(source, R.id.optiond, "field 'optiond'");
    target.optiond = finder.castView(view, R.id.optiond, "field 'optiond'");
    // tv_confirm is bound here, but the fragment only ever hides it and resizes its text.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    // ll_infos is the answer panel that the fragment's showAnswer makes visible. It holds the
    // answer, the analysis, the skill tips and the statistics views bound below.
    view = finder.findRequiredView(source, R.id.ll_infos, "field 'll_infos'");
    target.ll_infos = finder.castView(view, R.id.ll_infos, "field 'll_infos'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'");
    target.ll_answer = finder.castView(view, R.id.ll_answer, "field 'll_answer'");
    view = finder.findRequiredView(source, R.id.tv_answer_title, "field 'tv_answer_title'");
    target.tv_answer_title = finder.castView(view, R.id.tv_answer_title, "field 'tv_answer_title'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'");
    target.tv_answer = finder.castView(view, R.id.tv_answer, "field 'tv_answer'");
    view = finder.findRequiredView(source, R.id.tv_selection_title, "field 'tv_selection_title'");
    target.tv_selection_title = finder.castView(view, R.id.tv_selection_title, "field 'tv_selection_title'");
    view = finder.findRequiredView(source, R.id.tv_selection, "field 'tv_selection'");
    target.tv_selection = finder.castView(view, R.id.tv_selection, "field 'tv_selection'");
    view = finder.findRequiredView(source, R.id.ll_analysis, "field 'll_analysis'");
    target.ll_analysis = finder.castView(view, R.id.ll_analysis, "field 'll_analysis'");
    // The skill-tip block has a text part and an image part. Each part has its own container, an
    // unlock overlay and a mask whose width the fragment sets at run time.
    view = finder.findRequiredView(source, R.id.ll_skills, "field 'll_skills'");
    target.ll_skills = finder.castView(view, R.id.ll_skills, "field 'll_skills'");
    view = finder.findRequiredView(source, R.id.tv_skills_title, "field 'tv_skills_title'");
    target.tv_skills_title = finder.castView(view, R.id.tv_skills_title, "field 'tv_skills_title'");
    view = finder.findRequiredView(source, R.id.ll_iv_skills, "field 'll_iv_skills'");
    target.ll_iv_skills = finder.castView(view, R.id.ll_iv_skills, "field 'll_iv_skills'");
    view = finder.findRequiredView(source, R.id.ll_tv_skills, "field 'll_tv_skills'");
    target.ll_tv_skills = finder.castView(view, R.id.ll_tv_skills, "field 'll_tv_skills'");
    view = finder.findRequiredView(source, R.id.ll_open_iv_skills, "field 'll_open_iv_skills'");
    target.ll_open_iv_skills = finder.castView(view, R.id.ll_open_iv_skills, "field 'll_open_iv_skills'");
    view = finder.findRequiredView(source, R.id.ll_open_tv_skills, "field 'll_open_tv_skills'");
    target.ll_open_tv_skills = finder.castView(view, R.id.ll_open_tv_skills, "field 'll_open_tv_skills'");
    view = finder.findRequiredView(source, R.id.tv_skills_mask1, "field 'tv_skills_mask1'");
    target.tv_skills_mask1 = finder.castView(view, R.id.tv_skills_mask1, "field 'tv_skills_mask1'");
    view = finder.findRequiredView(source, R.id.tv_skills_mask2, "field 'tv_skills_mask2'");
    target.tv_skills_mask2 = finder.castView(view, R.id.tv_skills_mask2, "field 'tv_skills_mask2'");
    // The image-tip unlock button shares the onClick handler with the text-tip button bound next.
    view = finder.findRequiredView(source, R.id.tv_open_iv_skills, "field 'tv_open_iv_skills' and method 'onClick'");
    target.tv_open_iv_skills = finder.castView(view, R.id.tv_open_iv_skills, "field 'tv_open_iv_skills'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // This is the third and last view in bind that gets a click listener.
    view = finder.findRequiredView(source, R.id.tv_open_tv_skills, "field 'tv_open_tv_skills' and method 'onClick'");
    target.tv_open_tv_skills = finder.castView(view, R.id.tv_open_tv_skills, "field 'tv_open_tv_skills'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_skills, "field 'iv_skills'");
    target.iv_skills = finder.castView(view, R.id.iv_skills, "field 'iv_skills'");
    view = finder.findRequiredView(source, R.id.tv_skills, "field 'tv_skills'");
    target.tv_skills = finder.castView(view, R.id.tv_skills, "field 'tv_skills'");
    view = finder.findRequiredView(source, R.id.tv_analysis_title, "field 'tv_analysis_title'");
    target.tv_analysis_title = finder.castView(view, R.id.tv_analysis_title, "field 'tv_analysis_title'");
    view = finder.findRequiredView(source, R.id.tv_analysis, "field 'tv_analysis'");
    target.tv_analysis = finder.castView(view, R.id.tv_analysis, "field 'tv_analysis'");
    // The statistics views get their counts from showAnswer, while tv_error1 to tv_error4 only get
    // theme colour and text size.
    view = finder.findRequiredView(source, R.id.tv_error_title, "field 'tv_error_title'");
    target.tv_error_title = finder.castView(view, R.id.tv_error_title, "field 'tv_error_title'");
    view = finder.findRequiredView(source, R.id.tv_error_total, "field 'tv_error_total'");
    target.tv_error_total = finder.castView(view, R.id.tv_error_total, "field 'tv_error_total'");
    view = finder.findRequiredView(source, R.id.tv_error_count, "field 'tv_error_count'");
    target.tv_error_count = finder.castView(view, R.id.tv_error_count, "field 'tv_error_count'");
    view = finder.findRequiredView(source, R.id.tv_correct_count, "field 'tv_correct_count'");
    target.tv_correct_count = finder.castView(view, R.id.tv_correct_count, "field 'tv_correct_count'");
    view = finder.findRequiredView(source, R.id.tv_error1, "field 'tv_error1'");
    target.tv_error1 = finder.castView(view, R.id.tv_error1, "field 'tv_error1'");
    view = finder.findRequiredView(source, R.id.tv_error2, "field 'tv_error2'");
    target.tv_error2 = finder.castView(view, R.id.tv_error2, "field 'tv_error2'");
    view = finder.findRequiredView(source, R.id.tv_error3, "field 'tv_error3'");
    target.tv_error3 = finder.castView(view, R.id.tv_error3, "field 'tv_error3'");
    view = finder.findRequiredView(source, R.id.tv_error4, "field 'tv_error4'");
    target.tv_error4 = finder.castView(view, R.id.tv_error4, "field 'tv_error4'");
  }

  /**
   * Nulls each field assigned in bind, so the fragment no longer holds views after its view
   * hierarchy goes away. A field added to bind must also be added here, or it will keep its old
   * view.
   */
  @Override public void unbind(T target) {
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
    target.ll_analysis = null;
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
