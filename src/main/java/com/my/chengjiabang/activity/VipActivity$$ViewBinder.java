/*
 * Connects VipActivity's four view fields to views in its layout and nulls them again. Each id is
 * fetched with the finder's required lookup, then cast to the field's type, with a field
 * description that the finder uses when either step fails.
 */
package com.my.chengjiabang.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.my.chengjiabang.R;

public class VipActivity$$ViewBinder<T extends VipActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = (View) finder.findRequiredView(source, R.id.web, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.web, "field 'mWebView'");
  }

  /**
   * Leaves every bound field of the target null, so the views are not used through these fields
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivClose = null;
    target.rlTitle = null;
    target.mWebView = null;
  }
}
