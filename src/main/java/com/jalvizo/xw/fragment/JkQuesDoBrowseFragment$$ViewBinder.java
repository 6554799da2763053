/*
 * ButterKnife binder for a JkQuesDoBrowseFragment that looks up its layout, video, refreshLayout
 * and recyclerView fields by id, each lookup failing when that view is missing from the inflated
 * layout. unbind sets all four back to null, so fragment code running after unbind sees null in
 * those fields.
 */
package com.jalvizo.xw.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;

public class JkQuesDoBrowseFragment$$ViewBinder<T extends JkQuesDoBrowseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind( final ButterKnife.Finder finder, final T target, Object source) {

    target.layout = finder.castView((View) finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
    target.video = finder.castView((View) finder.findRequiredView(source, R.id.video, "field 'video'"), R.id.video, "field 'video'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {

    target.layout = null;
    target.video = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
