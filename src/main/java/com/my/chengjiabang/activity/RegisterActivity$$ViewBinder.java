/*
 * Copies RegisterActivity's back icon and verification-code button from the layout into its
 * annotated fields when bound. Unbinding sets both fields to null, so the activity drops its view
 * references.
 */
package com.my.chengjiabang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.my.chengjiabang.R;

// Generated code from Butter Knife. Do not modify!
public class RegisterActivity$$ViewBinder<T extends com.my.chengjiabang.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.btn_yz, "field 'btnYz'");
    target.btnYz = finder.castView(view, R.id.btn_yz, "field 'btnYz'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.btnYz = null;
  }
}
