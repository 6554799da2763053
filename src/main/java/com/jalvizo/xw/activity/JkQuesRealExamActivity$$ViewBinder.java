/*
 * Binds the exam screen's layout views to fields of a JkQuesRealExamActivity and wires its
 * clickable views to that activity's single onClick handler. bind first lets the parent binder
 * attach the base-class views, then looks up every view by its R.id, casts it to the field's type
 * and stores it, so a view missing from the layout fails here instead of as a null later. The
 * answer boxes, the previous/next/submit buttons and the question image also get a debouncing
 * listener that forwards to target.onClick. unbind reverses this by nulling every field after the
 * parent has released its own.
 */
package com.jalvizo.xw.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;
import com.jalvizo.xw.base.JKActivity$$ViewBinder;

/**
 * Binder for the exam activity; the generic bound lets the same code serve subclasses of
 * JkQuesRealExamActivity, and extending the base binder keeps the parent's views bound too.
 */
public class JkQuesRealExamActivity$$ViewBinder<T extends JkQuesRealExamActivity> extends JKActivity$$ViewBinder<T> {

  /**
   * Runs once the layout is inflated: finder resolves views inside source by id, and target
   * receives them. Each lookup passes a description string that appears in the exception if the
   * view is absent or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Must run before the subclass lookups so the base activity's views and listeners are in place
    // when the exam fields are assigned.
    super.bind(finder, target, source);

    // Reused holder for the views that need both a field assignment and a click listener, so the
    // same lookup result serves both steps.
    View view;
    // Header, examinee card and info labels; these are display-only, so each is looked up once and
    // cast straight into its field with no listener.
    target.tv_exam_room = finder.castView((View) finder.findRequiredView(source, R.id.tv_exam_room, "field 'tv_exam_room'"), R.id.tv_exam_room, "field 'tv_exam_room'");
    target.tv_exam_tower = finder.castView((View) finder.findRequiredView(source, R.id.tv_exam_tower, "field 'tv_exam_tower'"), R.id.tv_exam_tower, "field 'tv_exam_tower'");
    target.iv_avatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'"), R.id.iv_avatar, "field 'iv_avatar'");
    target.tv_examinee = finder.castView((View) finder.findRequiredView(source, R.id.tv_examinee, "field 'tv_examinee'"), R.id.tv_examinee, "field 'tv_examinee'");
    target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.tv_name_value = finder.castView((View) finder.findRequiredView(source, R.id.tv_name_value, "field 'tv_name_value'"), R.id.tv_name_value, "field 'tv_name_value'");
    target.tv_sex = finder.castView((View) finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'"), R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex_value = finder.castView((View) finder.findRequiredView(source, R.id.tv_sex_value, "field 'tv_sex_value'"), R.id.tv_sex_value, "field 'tv_sex_value'");
    target.tv_type = finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'"), R.id.tv_type, "field 'tv_type'");
    target.tv_type_value = finder.castView((View) finder.findRequiredView(source, R.id.tv_type_value, "field 'tv_type_value'"), R.id.tv_type_value, "field 'tv_type_value'");
    target.tv_kemu = finder.castView((View) finder.findRequiredView(source, R.id.tv_kemu, "field 'tv_kemu'"), R.id.tv_kemu, "field 'tv_kemu'");
    target.tv_kemu_value = finder.castView((View) finder.findRequiredView(source, R.id.tv_kemu_value, "field 'tv_kemu_value'"), R.id.tv_kemu_value, "field 'tv_kemu_value'");
    // The two scroll containers are stored because the activity scrolls both back to the top
    // whenever it shows another question.
    target.scrollView1 = finder.castView((View) finder.findRequiredView(source, R.id.scrollView1, "field 'scrollView1'"), R.id.scrollView1, "field 'scrollView1'");
    target.scrollView2 = finder.castView((View) finder.findRequiredView(source, R.id.scrollView2, "field 'scrollView2'"), R.id.scrollView2, "field 'scrollView2'");
    target.tv_exam_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_exam_title, "field 'tv_exam_title'"), R.id.tv_exam_title, "field 'tv_exam_title'");
    // Option rows are kept as separate containers so judgment questions can hide all four at once
    // while the text views inside keep their references.
    target.ll_optiona = finder.castView((View) finder.findRequiredView(source, R.id.ll_optiona, "field 'll_optiona'"), R.id.ll_optiona, "field 'll_optiona'");
    target.ll_optionb = finder.castView((View) finder.findRequiredView(source, R.id.ll_optionb, "field 'll_optionb'"), R.id.ll_optionb, "field 'll_optionb'");
    target.ll_optionc = finder.castView((View) finder.findRequiredView(source, R.id.ll_optionc, "field 'll_optionc'"), R.id.ll_optionc, "field 'll_optionc'");
    target.ll_optiond = finder.castView((View) finder.findRequiredView(source, R.id.ll_optiond, "field 'll_optiond'"), R.id.ll_optiond, "field 'll_optiond'");
    // Text views that show the option wording; the activity rewrites them for each question after
    // shuffling the options.
    target.optiona = finder.castView((View) finder.findRequiredView(source, R.id.optiona, "field 'optiona'"), R.id.optiona, "field 'optiona'");
    target.optionb = finder.castView((View) finder.findRequiredView(source, R.id.optionb, "field 'optionb'"), R.id.optionb, "field 'optionb'");
    target.optionc = finder.castView((View) finder.findRequiredView(source, R.id.optionc, "field 'optionc'"), R.id.optionc, "field 'optionc'");
    target.optiond = finder.castView((View) finder.findRequiredView(source, R.id.optiond, "field 'optiond'"), R.id.optiond, "field 'optiond'");
    // Timer and chosen-answer panel; tv_time_value holds the countdown and tv_answer_value the
    // live preview of the ticked boxes.
    target.ll_time = finder.castView((View) finder.findRequiredView(source, R.id.ll_time, "field 'll_time'"), R.id.ll_time, "field 'll_time'");
    target.tv_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
    target.tv_time_value = finder.castView((View) finder.findRequiredView(source, R.id.tv_time_value, "field 'tv_time_value'"), R.id.tv_time_value, "field 'tv_time_value'");
    target.tv_answer = finder.castView((View) finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'"), R.id.tv_answer, "field 'tv_answer'");
    target.tv_answer_value = finder.castView((View) finder.findRequiredView(source, R.id.tv_answer_value, "field 'tv_answer_value'"), R.id.tv_answer_value, "field 'tv_answer_value'");
    // Answer box A is both stored and made clickable; the lookup message names the field and the
    // method, so a missing view reports both bindings.
    view = (View) finder.findRequiredView(source, R.id.checka, "field 'checka' and method 'onClick'");
    target.checka = finder.castView(view, R.id.checka, "field 'checka'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession, then routes
    // the click to the activity's shared onClick, which tells the boxes apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Box B follows the same pattern as A; judgment questions relabel A and B as the two
    // true/false choices.
    view = (View) finder.findRequiredView(source, R.id.checkb, "field 'checkb' and method 'onClick'");
    target.checkb = finder.castView(view, R.id.checkb, "field 'checkb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Box C is bound like the others even though judgment questions hide it, so the field is never
    // null while the screen is alive.
    view = (View) finder.findRequiredView(source, R.id.checkc, "field 'checkc' and method 'onClick'");
    target.checkc = finder.castView(view, R.id.checkc, "field 'checkc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Box D, last of the four answer boxes; onClick maps it to option index 3.
    view = (View) finder.findRequiredView(source, R.id.checkd, "field 'checkd' and method 'onClick'");
    target.checkd = finder.castView(view, R.id.checkd, "field 'checkd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Column header strip of the answer grid; its labels are resized whenever the system font
    // scale changes.
    target.ll_columns = finder.castView((View) finder.findRequiredView(source, R.id.ll_columns, "field 'll_columns'"), R.id.ll_columns, "field 'll_columns'");
    target.tv_columns = finder.castView((View) finder.findRequiredView(source, R.id.tv_columns, "field 'tv_columns'"), R.id.tv_columns, "field 'tv_columns'");
    target.tv_columns1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_columns1, "field 'tv_columns1'"), R.id.tv_columns1, "field 'tv_columns1'");
    target.tv_columns2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_columns2, "field 'tv_columns2'"), R.id.tv_columns2, "field 'tv_columns2'");
    target.tv_columns3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_columns3, "field 'tv_columns3'"), R.id.tv_columns3, "field 'tv_columns3'");
    target.tv_columns4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_columns4, "field 'tv_columns4'"), R.id.tv_columns4, "field 'tv_columns4'");
    target.tv_columns5 = finder.castView((View) finder.findRequiredView(source, R.id.tv_columns5, "field 'tv_columns5'"), R.id.tv_columns5, "field 'tv_columns5'");
    target.tv_columns6 = finder.castView((View) finder.findRequiredView(source, R.id.tv_columns6, "field 'tv_columns6'"), R.id.tv_columns6, "field 'tv_columns6'");
    target.tv_columns7 = finder.castView((View) finder.findRequiredView(source, R.id.tv_columns7, "field 'tv_columns7'"), R.id.tv_columns7, "field 'tv_columns7'");
    target.tv_columns8 = finder.castView((View) finder.findRequiredView(source, R.id.tv_columns8, "field 'tv_columns8'"), R.id.tv_columns8, "field 'tv_columns8'");
    target.tv_columns9 = finder.castView((View) finder.findRequiredView(source, R.id.tv_columns9, "field 'tv_columns9'"), R.id.tv_columns9, "field 'tv_columns9'");
    target.tv_columns10 = finder.castView((View) finder.findRequiredView(source, R.id.tv_columns10, "field 'tv_columns10'"), R.id.tv_columns10, "field 'tv_columns10'");
    // Row header strip of the same grid, ten labels matching the ten columns used for the index
    // list.
    target.ll_rows = finder.castView((View) finder.findRequiredView(source, R.id.ll_rows, "field 'll_rows'"), R.id.ll_rows, "field 'll_rows'");
    target.tv_rows1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_rows1, "field 'tv_rows1'"), R.id.tv_rows1, "field 'tv_rows1'");
    target.tv_rows2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_rows2, "field 'tv_rows2'"), R.id.tv_rows2, "field 'tv_rows2'");
    target.tv_rows3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_rows3, "field 'tv_rows3'"), R.id.tv_rows3, "field 'tv_rows3'");
    target.tv_rows4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_rows4, "field 'tv_rows4'"), R.id.tv_rows4, "field 'tv_rows4'");
    target.tv_rows5 = finder.castView((View) finder.findRequiredView(source, R.id.tv_rows5, "field 'tv_rows5'"), R.id.tv_rows5, "field 'tv_rows5'");
    target.tv_rows6 = finder.castView((View) finder.findRequiredView(source, R.id.tv_rows6, "field 'tv_rows6'"), R.id.tv_rows6, "field 'tv_rows6'");
    target.tv_rows7 = finder.castView((View) finder.findRequiredView(source, R.id.tv_rows7, "field 'tv_rows7'"), R.id.tv_rows7, "field 'tv_rows7'");
    target.tv_rows8 = finder.castView((View) finder.findRequiredView(source, R.id.tv_rows8, "field 'tv_rows8'"), R.id.tv_rows8, "field 'tv_rows8'");
    target.tv_rows9 = finder.castView((View) finder.findRequiredView(source, R.id.tv_rows9, "field 'tv_rows9'"), R.id.tv_rows9, "field 'tv_rows9'");
    target.tv_rows10 = finder.castView((View) finder.findRequiredView(source, R.id.tv_rows10, "field 'tv_rows10'"), R.id.tv_rows10, "field 'tv_rows10'");
    // Grid of question indices; the activity gives it a ten-column layout manager and its adapter
    // reports taps back to jump between questions.
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.ll_bottom = finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'"), R.id.ll_bottom, "field 'll_bottom'");
    // Bottom bar with the question-type hint and tip, which change text per question kind.
    target.tv_ques_type = finder.castView((View) finder.findRequiredView(source, R.id.tv_ques_type, "field 'tv_ques_type'"), R.id.tv_ques_type, "field 'tv_ques_type'");
    target.tv_ques_tips = finder.castView((View) finder.findRequiredView(source, R.id.tv_ques_tips, "field 'tv_ques_tips'"), R.id.tv_ques_tips, "field 'tv_ques_tips'");
    // Previous-question button; its click first records the current answer, then steps the index
    // back.
    view = (View) finder.findRequiredView(source, R.id.tv_pre_ques, "field 'tv_pre_ques' and method 'onClick'");
    target.tv_pre_ques = finder.castView(view, R.id.tv_pre_ques, "field 'tv_pre_ques'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Next-question button, handled symmetrically to the previous one.
    view = (View) finder.findRequiredView(source, R.id.tv_next_ques, "field 'tv_next_ques' and method 'onClick'");
    target.tv_next_ques = finder.castView(view, R.id.tv_next_ques, "field 'tv_next_ques'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit button; besides this debouncing, the activity's own one-second click guard blocks a
    // second submit.
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Question picture; a click opens it enlarged, and the activity hides it when a question has
    // no image.
    view = (View) finder.findRequiredView(source, R.id.iv_exam_image, "field 'iv_exam_image' and method 'onClick'");
    target.iv_exam_image = finder.castView(view, R.id.iv_exam_image, "field 'iv_exam_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the views when the binding ends so the activity holds no references to a torn-down
   * layout.
   */
  @Override public void unbind(T target) {
    // The parent clears its own fields first; the order has no effect on the assignments below.
    super.unbind(target);

    // Display-only fields are nulled in the same order they were bound.
    target.tv_exam_room = null;
    target.tv_exam_tower = null;
    target.iv_avatar = null;
    target.tv_examinee = null;
    target.tv_name = null;
    target.tv_name_value = null;
    target.tv_sex = null;
    target.tv_sex_value = null;
    target.tv_type = null;
    target.tv_type_value = null;
    target.tv_kemu = null;
    target.tv_kemu_value = null;
    target.scrollView1 = null;
    target.scrollView2 = null;
    target.tv_exam_title = null;
    target.ll_optiona = null;
    target.ll_optionb = null;
    target.ll_optionc = null;
    target.ll_optiond = null;
    target.optiona = null;
    target.optionb = null;
    target.optionc = null;
    target.optiond = null;
    target.ll_time = null;
    target.tv_time = null;
    target.tv_time_value = null;
    target.tv_answer = null;
    target.tv_answer_value = null;
    // The clickable views are cleared like the others; their listeners stay attached to the views
    // themselves, not to these fields.
    target.checka = null;
    target.checkb = null;
    target.checkc = null;
    target.checkd = null;
    target.ll_columns = null;
    target.tv_columns = null;
    target.tv_columns1 = null;
    target.tv_columns2 = null;
    target.tv_columns3 = null;
    target.tv_columns4 = null;
    target.tv_columns5 = null;
    target.tv_columns6 = null;
    target.tv_columns7 = null;
    target.tv_columns8 = null;
    target.tv_columns9 = null;
    target.tv_columns10 = null;
    target.ll_rows = null;
    target.tv_rows1 = null;
    target.tv_rows2 = null;
    target.tv_rows3 = null;
    target.tv_rows4 = null;
    target.tv_rows5 = null;
    target.tv_rows6 = null;
    target.tv_rows7 = null;
    target.tv_rows8 = null;
    target.tv_rows9 = null;
    target.tv_rows10 = null;
    // After this point any activity code that touches recyclerView or the bottom controls must
    // expect null.
    target.recyclerView = null;
    target.ll_bottom = null;
    target.tv_ques_type = null;
    target.tv_ques_tips = null;
    target.tv_pre_ques = null;
    target.tv_next_ques = null;
    target.tv_submit = null;
    target.iv_exam_image = null;
  }
}
