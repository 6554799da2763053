/*
 * Binds the optional title text and back button of a JKActivity. Either may be missing from the
 * layout, which leaves tv_theme null or the back button without a listener. A tap on the back
 * button goes to titleClick, which finishes the activity.
 */
package com.jalvizo.xw.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;

public class JKActivity$$ViewBinder<T extends JKActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_theme = finder.castView(finder.findOptionalView(source, R.id.tv_theme, null), R.id.tv_theme, "field 'tv_theme'");
    View view;
    view = finder.findOptionalView(source, R.id.fl_back, null);
    if(view!=null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.titleClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    target.tv_theme = null;
  }
}
