/*
 * Fills each view field of a JkQuesListenAdapter.ViewHolder with the child view that has the
 * matching id in the row layout, and clears those fields again. bind looks up every id through the
 * finder, which treats each view as required and raises an error if it is missing, then casts it
 * to the field's declared type. unbind sets the same fields back to null. The ViewHolder
 * constructor calls ButterKnife.bind, which leads here, so every field is set before the adapter's
 * onBindViewHolder reads it.
 */
package com.jalvizo.xw.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;

/**
 * The type parameter lets this binder fill the ViewHolder or any subclass of it, because it only
 * assigns the fields that ViewHolder declares.
 */
public class JkQuesListenAdapter$ViewHolder$$ViewBinder<T extends JkQuesListenAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes the field name as the description shown in the error when the id is
        // absent from the inflated view or the view cannot be cast to the field's type. The
        // lookups do not depend on each other, so their order does not matter.
        target.layout = finder.castView((View) finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
        target.iv_title_play = finder.castView((View) finder.findRequiredView(source, R.id.iv_title_play, "field 'iv_title_play'"), R.id.iv_title_play, "field 'iv_title_play'");
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.iv_time_play = finder.castView((View) finder.findRequiredView(source, R.id.iv_time_play, "field 'iv_time_play'"), R.id.iv_time_play, "field 'iv_time_play'");
        target.tv_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
        target.ll_infos = finder.castView((View) finder.findRequiredView(source, R.id.ll_infos, "field 'll_infos'"), R.id.ll_infos, "field 'll_infos'");
        target.iv_exam_image = finder.castView((View) finder.findRequiredView(source, R.id.iv_exam_image, "field 'iv_exam_image'"), R.id.iv_exam_image, "field 'iv_exam_image'");
        target.option = finder.castView((View) finder.findRequiredView(source, R.id.option, "field 'option'"), R.id.option, "field 'option'");
        target.checka = finder.castView((View) finder.findRequiredView(source, R.id.checka, "field 'checka'"), R.id.checka, "field 'checka'");
        target.optiona = finder.castView((View) finder.findRequiredView(source, R.id.optiona, "field 'optiona'"), R.id.optiona, "field 'optiona'");
        target.checkb = finder.castView((View) finder.findRequiredView(source, R.id.checkb, "field 'checkb'"), R.id.checkb, "field 'checkb'");
        target.optionb = finder.castView((View) finder.findRequiredView(source, R.id.optionb, "field 'optionb'"), R.id.optionb, "field 'optionb'");
        // ll_optionc and ll_optiond are bound as well as the text views inside them because the
        // adapter hides these two containers for questions whose sub type is 1.
        target.ll_optionc = finder.castView((View) finder.findRequiredView(source, R.id.ll_optionc, "field 'll_optionc'"), R.id.ll_optionc, "field 'll_optionc'");
        target.checkc = finder.castView((View) finder.findRequiredView(source, R.id.checkc, "field 'checkc'"), R.id.checkc, "field 'checkc'");
        target.optionc = finder.castView((View) finder.findRequiredView(source, R.id.optionc, "field 'optionc'"), R.id.optionc, "field 'optionc'");
        target.ll_optiond = finder.castView((View) finder.findRequiredView(source, R.id.ll_optiond, "field 'll_optiond'"), R.id.ll_optiond, "field 'll_optiond'");
        target.checkd = finder.castView((View) finder.findRequiredView(source, R.id.checkd, "field 'checkd'"), R.id.checkd, "field 'checkd'");
        target.optiond = finder.castView((View) finder.findRequiredView(source, R.id.optiond, "field 'optiond'"), R.id.optiond, "field 'optiond'");
        target.tv_answer = finder.castView((View) finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'"), R.id.tv_answer, "field 'tv_answer'");
        target.tv_skills = finder.castView((View) finder.findRequiredView(source, R.id.tv_skills, "field 'tv_skills'"), R.id.tv_skills, "field 'tv_skills'");
        target.ll_open_tv_skills = finder.castView((View) finder.findRequiredView(source, R.id.ll_open_tv_skills, "field 'll_open_tv_skills'"), R.id.ll_open_tv_skills, "field 'll_open_tv_skills'");
        // The adapter sets the width of tv_skills_mask on each bind, so the field has to be bound
        // even though nothing is written into it.
        target.tv_skills_mask = finder.castView((View) finder.findRequiredView(source, R.id.tv_skills_mask, "field 'tv_skills_mask'"), R.id.tv_skills_mask, "field 'tv_skills_mask'");
        target.tv_open_tv_skills = finder.castView((View) finder.findRequiredView(source, R.id.tv_open_tv_skills, "field 'tv_open_tv_skills'"), R.id.tv_open_tv_skills, "field 'tv_open_tv_skills'");
    }

    /**
     * Nulls every field that bind assigned, so the holder stops referencing the row's views. Any
     * field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.layout = null;
        target.iv_title_play = null;
        target.tv_title = null;
        target.iv_time_play = null;
        target.tv_time = null;
        target.ll_infos = null;
        target.iv_exam_image = null;
        target.option = null;
        target.checka = null;
        target.optiona = null;
        target.checkb = null;
        target.optionb = null;
        target.ll_optionc = null;
        target.checkc = null;
        target.optionc = null;
        target.ll_optiond = null;
        target.checkd = null;
        target.optiond = null;
        target.tv_answer = null;
        target.tv_skills = null;
        target.ll_open_tv_skills = null;
        target.tv_skills_mask = null;
        target.tv_open_tv_skills = null;
    }
}
