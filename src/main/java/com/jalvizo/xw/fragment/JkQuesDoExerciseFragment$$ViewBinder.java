/*
 * Binds the four views of the mock-exam question fragment by id through ButterKnife's Finder,
 * casting each one to its field type, and clears the same four fields on unbind.
 */
package com.jalvizo.xw.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JkQuesDoExerciseFragment$$ViewBinder<T extends JkQuesDoExerciseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so the layout must
    // contain all four ids; the quoted field name identifies which one is missing in that failure.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = (FrameLayout) finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.video, "field 'video'");
    target.video = (VideoView) finder.castView(view, R.id.video, "field 'video'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the unbound view hierarchy.
    target.layout = null;
    target.video = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
