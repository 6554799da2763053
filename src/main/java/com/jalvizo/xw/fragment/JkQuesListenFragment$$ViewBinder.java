/*
 * ButterKnife view binding for JkQuesListenFragment: bind looks up the video player, the exam
 * container and the question list by resource id in the source view, casts each one and stores it
 * in the fragment's package-private fields. unbind sets the same three fields back to null.
 */
package com.jalvizo.xw.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;

public class JkQuesListenFragment$$ViewBinder<T extends JkQuesListenFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from the layout, so all three fields are
    // non-null after bind returns.
    target.video = (VideoView)finder.castView((View)finder.findRequiredView(source, R.id.video, "field 'video'"), R.id.video, "field 'video'");
    target.linear_exam = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_exam, "field 'linear_exam'"), R.id.linear_exam, "field 'linear_exam'");
    target.recyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.video = null;
    target.linear_exam = null;
    target.recyclerView = null;
  }
}
