/*
 * Binds the pager view of the chapter exercise fragment by id through ButterKnife and nulls the
 * field again on unbind.
 */
package com.jalvizo.xw.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;

public class JkQuesExerciseFragment$$ViewBinder<T extends JkQuesExerciseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
  }
}
