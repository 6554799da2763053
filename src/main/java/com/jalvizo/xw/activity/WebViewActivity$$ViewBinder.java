/*
 * The superclass binder runs first in both bind and unbind. webView is then looked up with
 * findRequiredView, which fails with an error naming the field if the layout lacks R.id.webView,
 * and unbind sets it back to null.
 */
package com.jalvizo.xw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;
import com.jalvizo.xw.base.JKActivity$$ViewBinder;

/**
 * Binds webView on top of the title bar that JKActivity binds.
 */
public class WebViewActivity$$ViewBinder<T extends WebViewActivity> extends JKActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.webView = null;
  }
}
