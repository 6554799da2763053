/*
 * Wires a JkQuesNumExerciseAdapter.ViewHolder to its item view: bind looks up the layout, quizView
 * and tv_num views by resource id and casts each one to its holder field's type, and unbind clears
 * the same three fields.
 */
package com.jalvizo.xw.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;
import com.jalvizo.xw.view.QueNumView;

public class JkQuesNumExerciseAdapter$ViewHolder$$ViewBinder<T extends JkQuesNumExerciseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when an id is absent from the item layout, so a missing view
        // shows up as an error at bind time rather than as a null field.
        view = finder.findRequiredView(source, R.id.layout, "field \'layout\'");
        target.layout = finder.castView(view, R.id.layout, "field \'layout\'");
        view = finder.findRequiredView(source, R.id.quizView, "field \'quizView\'");
        target.quizView = finder.castView(view, R.id.quizView, "field \'quizView\'");
        view = finder.findRequiredView(source, R.id.tv_num, "field \'tv_num\'");
        target.tv_num = finder.castView(view, R.id.tv_num, "field \'tv_num\'");
    }

    @Override
    public void unbind(T target) {
        target.layout = null;
        target.quizView = null;
        target.tv_num = null;
    }
}
