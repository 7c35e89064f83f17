/*
 * Binds SheQUyaoFang's four view fields (back and close icons, title bar and web view) by id
 * through the finder, and unbind sets the same four fields back to null.
 */
package com.my.chengjiabang.activity;

import android.view.View;

import com.my.chengjiabang.R;

public class SheQUyaoFang$$ViewBinder<T extends com.my.chengjiabang.activity.SheQUyaoFang> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.web, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
  }

  /**
   * The fields cleared here must match those assigned in bind.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.rlTitle = null;
    target.mWebView = null;
    target.ivClose = null;
  }
}
