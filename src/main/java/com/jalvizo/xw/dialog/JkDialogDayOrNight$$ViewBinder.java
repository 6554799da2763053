/*
 * Connects a JkDialogDayOrNight to its layout through ButterKnife. The font-size selector view is
 * stored in a field, and the root layout area and the close icon each get a debounced click
 * listener that forwards to the dialog's onClick. unbind clears only the stored field.
 */
package com.jalvizo.xw.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;

public class JkDialogDayOrNight$$ViewBinder<T extends JkDialogDayOrNight> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.font_size = finder.castView(finder.findRequiredView(source, R.id.font_size, "field 'font_size'"), R.id.font_size, "field 'font_size'");
        View view;
        view = finder.findRequiredView(source, R.id.layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The local variable is reused; the first view's listener is already attached, so nothing
        // is lost by overwriting it.
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.font_size = null;
    }
}
