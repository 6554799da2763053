/*
 * Connects a JkDialogQuesAnswer to its layout through ButterKnife. bind looks up each view by id
 * and stores it in the dialog: the title, the four option text views, the picture view, the answer
 * text and the countdown text. Each lookup fails with the quoted field name if that id is absent
 * from the layout. The root layout area and the confirm button get debounced click listeners that
 * forward to the dialog's onClick. unbind sets the eight stored fields back to null.
 */
package com.jalvizo.xw.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;

public class JkDialogQuesAnswer$$ViewBinder<T extends JkDialogQuesAnswer> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.optiona = finder.castView(finder.findRequiredView(source, R.id.optiona, "field 'optiona'"), R.id.optiona, "field 'optiona'");
        target.optionb = finder.castView(finder.findRequiredView(source, R.id.optionb, "field 'optionb'"), R.id.optionb, "field 'optionb'");
        target.optionc = finder.castView(finder.findRequiredView(source, R.id.optionc, "field 'optionc'"), R.id.optionc, "field 'optionc'");
        target.optiond = finder.castView(finder.findRequiredView(source, R.id.optiond, "field 'optiond'"), R.id.optiond, "field 'optiond'");
        // castView returns the view as the field's declared type, here ImageViewEx.
        target.iv_doexercise = finder.castView(finder.findRequiredView(source, R.id.iv_doexercise, "field 'iv_doexercise'"), R.id.iv_doexercise, "field 'iv_doexercise'");
        target.tv_content = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
        target.tv_count_down = finder.castView(finder.findRequiredView(source, R.id.tv_count_down, "field 'tv_count_down'"), R.id.tv_count_down, "field 'tv_count_down'");
        View view;
        // Clicks on the root area reach onClick too, but the dialog acts only on the confirm id,
        // so tapping this area does nothing.
        view = finder.findRequiredView(source, R.id.layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The confirm button is not stored in a field; only its listener refers to the dialog.
        view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * The click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.optiona = null;
        target.optionb = null;
        target.optionc = null;
        target.optiond = null;
        target.iv_doexercise = null;
        target.tv_content = null;
        target.tv_count_down = null;
    }
}
