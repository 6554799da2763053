/*
 * Attaches a JkRectifyAdapter.ViewHolder's layout, iv_checked and tv_title fields to views found
 * by id in the item view, casting each to its field type; unbind sets the three fields back to
 * null.
 */
package com.jalvizo.xw.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;

public class JkRectifyAdapter$ViewHolder$$ViewBinder<T extends JkRectifyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout, "field \'layout\'");
        target.layout = finder.castView(view, R.id.layout, "field \'layout\'");
        // Each lookup uses findRequiredView, which throws if the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.iv_checked, "field \'iv_checked\'");
        target.iv_checked = finder.castView(view, R.id.iv_checked, "field \'iv_checked\'");
        view = finder.findRequiredView(source, R.id.tv_title, "field \'tv_title\'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field \'tv_title\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the holder from referencing views after unbinding.
        target.layout = null;
        target.iv_checked = null;
        target.tv_title = null;
    }
}
