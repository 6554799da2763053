/*
 * Binds the views of one comment row to the fields of JkDoExerciseItemHolder and sends taps on the
 * row to its onClick. bind looks up each required view in source, casts it to the field's type and
 * stores it. unbind clears the same six fields so the holder no longer references the views.
 */
package com.jalvizo.xw.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;
import com.jalvizo.xw.view.CircleImageView;

public class JkDoExerciseItemHolder$$ViewBinder<T extends JkDoExerciseItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so every id looked up here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout' and method 'onClick'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // The debouncing listener ignores a click that comes right after the previous one, so a quick
    // double tap reports one like request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_avatar = finder.castView(finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'"), R.id.iv_avatar, "field 'iv_avatar'");
    target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.iv_likes = finder.castView(finder.findRequiredView(source, R.id.iv_likes, "field 'iv_likes'"), R.id.iv_likes, "field 'iv_likes'");
    target.tv_likes = finder.castView(finder.findRequiredView(source, R.id.tv_likes, "field 'tv_likes'"), R.id.tv_likes, "field 'tv_likes'");
    target.tv_content = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
  }

  @Override
  public void unbind(T target) {
    target.layout = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.iv_likes = null;
    target.tv_likes = null;
    target.tv_content = null;
  }
}
