/*
 * Binds ForgetPassWorldActivity's verification-code button to its layout view by id. On unbind it
 * sets the field back to null so the activity drops the view reference.
 */
package com.my.chengjiabang.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.my.chengjiabang.R;

// Generated code from Butter Knife. Do not modify!
public class ForgetPassWorldActivity$$ViewBinder<T extends com.my.chengjiabang.activity.ForgetPassWorldActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_yz, "field 'btnYz'");
    target.btnYz = finder.castView(view, R.id.btn_yz, "field 'btnYz'");
  }

  @Override public void unbind(T target) {
    target.btnYz = null;
  }
}
