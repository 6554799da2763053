/*
 * Wires a JkDialogSubmitPaper to its inflated layout. bind finds each required view by id and
 * stores the title, vip image, message, wrong, not-done, score, cancel and confirm views in the
 * dialog's fields. It attaches debouncing click listeners that forward to the dialog's onClick.
 * Four views get a listener: the vip image, the cancel and confirm buttons and the root layout.
 * unbind nulls the eight stored fields and leaves the listeners attached.
 */
package com.jalvizo.xw.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvizo.xw.R;

public class JkDialogSubmitPaper$$ViewBinder<T extends JkDialogSubmitPaper> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The vip image is both stored and clickable; its click reaches the onVip branch of the
    // dialog's onClick.
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip' and method 'onClick'");
    target.iv_vip = finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    // Each stored view is assigned to a typed field, so the id must name a TextView, or an
    // ImageView for iv_vip, or the assignment fails with a cast error.
    view = finder.findRequiredView(source, R.id.tv_wrong, "field 'tv_wrong'");
    target.tv_wrong = finder.castView(view, R.id.tv_wrong, "field 'tv_wrong'");
    view = finder.findRequiredView(source, R.id.tv_nodone, "field 'tv_nodone'");
    target.tv_nodone = finder.castView(view, R.id.tv_nodone, "field 'tv_nodone'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.iv_vip = null;
    target.tv_message = null;
    target.tv_wrong = null;
    target.tv_nodone = null;
    target.tv_score = null;
    target.tv_cancel = null;
    target.tv_confirm = null;
  }
}
