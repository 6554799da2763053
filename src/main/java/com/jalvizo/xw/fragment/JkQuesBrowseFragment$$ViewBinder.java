/*
 * ButterKnife binder that looks up the viewPager field of a JkQuesBrowseFragment by its id,
 * failing when the view is missing, and clears the field on unbind.
 */
package com.jalvizo.xw.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;

public class JkQuesBrowseFragment$$ViewBinder<T extends JkQuesBrowseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind( final ButterKnife.Finder finder, final T target, Object source) {

    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {

    target.viewPager = null;
  }
}
