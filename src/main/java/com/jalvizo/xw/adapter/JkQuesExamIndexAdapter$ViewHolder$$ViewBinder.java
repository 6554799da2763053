/*
 * Binds the two views of JkQuesExamIndexAdapter.ViewHolder through ButterKnife. bind finds each
 * view by id in source, casts it and stores it in the matching holder field; unbind clears those
 * same fields.
 */
package com.jalvizo.xw.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;

public class JkQuesExamIndexAdapter$ViewHolder$$ViewBinder<T extends JkQuesExamIndexAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the inflated row lacks this id, so the layout and this binder
        // must use the same ids.
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = (LinearLayout) finder.castView(view, R.id.layout, "field 'layout'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    }

    @Override
    public void unbind(T target) {
        target.layout = null;
        target.tv_title = null;
    }
}
