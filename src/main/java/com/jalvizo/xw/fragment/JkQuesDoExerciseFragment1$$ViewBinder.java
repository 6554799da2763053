/*
 * Connects the exercise fragment's layout views to its package-private fields and sends taps to
 * the fragment's single onClick. The tap targets are the picture, the four option rows, the
 * confirm button and the two unlock buttons. bind runs through the ids in a fixed order: it looks
 * up each view in source through the Finder, casts it to the field's class and, for tap targets,
 * attaches a listener. Once bind returns, every field below is set. unbind clears the same fields.
 * Any field added to one method needs a matching line in the other.
 */
package com.jalvizo.xw.fragment;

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
 * The type bound lets bind assign the fragment's fields directly, so those fields must stay
 * non-private and in this package for the assignments to compile.
 */
public class JkQuesDoExerciseFragment1$$ViewBinder<T extends JkQuesDoExerciseFragment1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_exam_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_exam_title, "field 'tv_exam_title'"), R.id.tv_exam_title, "field 'tv_exam_title'");
        // A view that is both stored in a field and clicked is fetched once into a local, so the
        // field and the listener refer to the same instance.
        View view = (View) finder.findRequiredView(source, R.id.iv_exam_image, "field 'iv_exam_image' and method 'onClick'");
        target.iv_exam_image = (ImageViewEx) finder.castView(view, R.id.iv_exam_image, "field 'iv_exam_image'");
        // The debouncing listener ignores a second tap that arrives before the first one's
        // dispatch has finished. A fast double tap therefore opens the enlarged picture once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // Every listener here forwards to the same target.onClick, which tells the views
                // apart by id. An id bound here must have a matching case in that switch, or its
                // tap does nothing.
                target.onClick(p0);
            }
        });
        // Option row A: the whole row is the tap target, while checka and optiona below are
        // display-only views that the fragment recolours and fills.
        View view2 = (View) finder.findRequiredView(source, R.id.ll_optiona, "field 'll_optiona' and method 'onClick'");
        target.ll_optiona = (LinearLayout) finder.castView(view2, R.id.ll_optiona, "field 'll_optiona'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The option marker is cast to the custom QueOptionView, whose state the fragment reads to
        // know whether the option is selected.
        target.checka = (QueOptionView) finder.castView((View) finder.findRequiredView(source, R.id.checka, "field 'checka'"), R.id.checka, "field 'checka'");
        target.optiona = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.optiona, "field 'optiona'"), R.id.optiona, "field 'optiona'");
        // Option row B uses the same pattern: a clickable row, then its marker and text.
        View view3 = (View) finder.findRequiredView(source, R.id.ll_optionb, "field 'll_optionb' and method 'onClick'");
        target.ll_optionb = (LinearLayout) finder.castView(view3, R.id.ll_optionb, "field 'll_optionb'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.checkb = (QueOptionView) finder.castView((View) finder.findRequiredView(source, R.id.checkb, "field 'checkb'"), R.id.checkb, "field 'checkb'");
        target.optionb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.optionb, "field 'optionb'"), R.id.optionb, "field 'optionb'");
        // Option row C uses the same pattern. The fragment may hide this row, but it is still
        // bound.
        View view4 = (View) finder.findRequiredView(source, R.id.ll_optionc, "field 'll_optionc' and method 'onClick'");
        target.ll_optionc = (LinearLayout) finder.castView(view4, R.id.ll_optionc, "field 'll_optionc'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.checkc = (QueOptionView) finder.castView((View) finder.findRequiredView(source, R.id.checkc, "field 'checkc'"), R.id.checkc, "field 'checkc'");
        target.optionc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.optionc, "field 'optionc'"), R.id.optionc, "field 'optionc'");
        // Option row D uses the same pattern as rows A to C.
        View view5 = (View) finder.findRequiredView(source, R.id.ll_optiond, "field 'll_optiond' and method 'onClick'");
        target.ll_optiond = (LinearLayout) finder.castView(view5, R.id.ll_optiond, "field 'll_optiond'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.checkd = (QueOptionView) finder.castView((View) finder.findRequiredView(source, R.id.checkd, "field 'checkd'"), R.id.checkd, "field 'checkd'");
        target.optiond = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.optiond, "field 'optiond'"), R.id.optiond, "field 'optiond'");
        // The confirm button is bound and wired on every page, even though the fragment shows it
        // only for multiple-choice questions.
        View view6 = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
        target.tv_confirm = (TextView) finder.castView(view6, R.id.tv_confirm, "field 'tv_confirm'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here to tv_error4, the views are display-only parts of the result panel: answer,
        // selection, tips, analysis and tallies. None of them gets a listener.
        target.ll_infos = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_infos, "field 'll_infos'"), R.id.ll_infos, "field 'll_infos'");
        target.ll_answer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'"), R.id.ll_answer, "field 'll_answer'");
        target.tv_answer_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_answer_title, "field 'tv_answer_title'"), R.id.tv_answer_title, "field 'tv_answer_title'");
        target.tv_answer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'"), R.id.tv_answer, "field 'tv_answer'");
        target.tv_selection_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_selection_title, "field 'tv_selection_title'"), R.id.tv_selection_title, "field 'tv_selection_title'");
        target.tv_selection = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_selection, "field 'tv_selection'"), R.id.tv_selection, "field 'tv_selection'");
        target.ll_skills = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_skills, "field 'll_skills'"), R.id.ll_skills, "field 'll_skills'");
        target.tv_skills_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_skills_title, "field 'tv_skills_title'"), R.id.tv_skills_title, "field 'tv_skills_title'");
        // These two containers are cast to FrameLayout, not LinearLayout. The cast class must
        // match the inflated layout, or bind fails on this line.
        target.ll_iv_skills = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_iv_skills, "field 'll_iv_skills'"), R.id.ll_iv_skills, "field 'll_iv_skills'");
        target.ll_tv_skills = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_tv_skills, "field 'll_tv_skills'"), R.id.ll_tv_skills, "field 'll_tv_skills'");
        target.ll_open_iv_skills = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_open_iv_skills, "field 'll_open_iv_skills'"), R.id.ll_open_iv_skills, "field 'll_open_iv_skills'");
        target.ll_open_tv_skills = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_open_tv_skills, "field 'll_open_tv_skills'"), R.id.ll_open_tv_skills, "field 'll_open_tv_skills'");
        // The two masks are cast to LinearLayout. The fragment resizes them through layout params,
        // so their class has to match what ParamsUtils sets.
        target.tv_skills_mask1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_skills_mask1, "field 'tv_skills_mask1'"), R.id.tv_skills_mask1, "field 'tv_skills_mask1'");
        target.tv_skills_mask2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_skills_mask2, "field 'tv_skills_mask2'"), R.id.tv_skills_mask2, "field 'tv_skills_mask2'");
        // The two unlock buttons over the tip picture and the tip text both go to onClick, where
        // they share one case.
        View view7 = (View) finder.findRequiredView(source, R.id.tv_open_iv_skills, "field 'tv_open_iv_skills' and method 'onClick'");
        target.tv_open_iv_skills = (TextView) finder.castView(view7, R.id.tv_open_iv_skills, "field 'tv_open_iv_skills'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view8 = (View) finder.findRequiredView(source, R.id.tv_open_tv_skills, "field 'tv_open_tv_skills' and method 'onClick'");
        target.tv_open_tv_skills = (TextView) finder.castView(view8, R.id.tv_open_tv_skills, "field 'tv_open_tv_skills'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The tip picture is a plain ImageView, unlike the question picture, which uses
        // ImageViewEx so it can play GIF bytes.
        target.iv_skills = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_skills, "field 'iv_skills'"), R.id.iv_skills, "field 'iv_skills'");
        target.tv_skills = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_skills, "field 'tv_skills'"), R.id.tv_skills, "field 'tv_skills'");
        target.ll_analysis = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_analysis, "field 'll_analysis'"), R.id.ll_analysis, "field 'll_analysis'");
        target.tv_analysis_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_analysis_title, "field 'tv_analysis_title'"), R.id.tv_analysis_title, "field 'tv_analysis_title'");
        target.tv_analysis = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_analysis, "field 'tv_analysis'"), R.id.tv_analysis, "field 'tv_analysis'");
        target.tv_error_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error_title, "field 'tv_error_title'"), R.id.tv_error_title, "field 'tv_error_title'");
        target.tv_error_total = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error_total, "field 'tv_error_total'"), R.id.tv_error_total, "field 'tv_error_total'");
        target.tv_error_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error_count, "field 'tv_error_count'"), R.id.tv_error_count, "field 'tv_error_count'");
        target.tv_correct_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_correct_count, "field 'tv_correct_count'"), R.id.tv_correct_count, "field 'tv_correct_count'");
        // tv_error1 to tv_error4 are only themed and sized by the fragment; no code here or there
        // writes their text.
        target.tv_error1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error1, "field 'tv_error1'"), R.id.tv_error1, "field 'tv_error1'");
        target.tv_error2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error2, "field 'tv_error2'"), R.id.tv_error2, "field 'tv_error2'");
        target.tv_error3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error3, "field 'tv_error3'"), R.id.tv_error3, "field 'tv_error3'");
        target.tv_error4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error4, "field 'tv_error4'"), R.id.tv_error4, "field 'tv_error4'");
    }

    /**
     * unbind nulls every field that bind set, so the fragment keeps no references to views once it
     * is unbound. The order does not matter, but the set must match bind.
     */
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
