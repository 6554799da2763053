/*
 * Wires a JkDialogBigPicture to its inflated layout through ButterKnife. bind looks up the pager
 * and the page-counter text view, and gives the back area a debounced click handler that forwards
 * to the dialog's onClick. unbind clears the two view fields.
 */
package com.jalvizo.xw.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;

public class JkDialogBigPicture$$ViewBinder<T extends JkDialogBigPicture> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        target.tv_theme = finder.castView(finder.findRequiredView(source, R.id.tv_theme, "field 'tv_theme'"), R.id.tv_theme, "field 'tv_theme'");
        View view;
        // The back area is looked up but not stored in the target; only its listener keeps a
        // reference to the dialog.
        view = finder.findRequiredView(source, R.id.fl_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.tv_theme = null;
    }
}
