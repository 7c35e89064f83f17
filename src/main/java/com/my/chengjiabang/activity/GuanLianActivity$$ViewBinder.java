/*
 * Binds GuanLianActivity's back icon, input field and link button to their views by id. On unbind
 * it clears all three fields.
 */
package com.my.chengjiabang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.my.chengjiabang.R;

// Generated code from Butter Knife. Do not modify!
public class GuanLianActivity$$ViewBinder<T extends com.my.chengjiabang.activity.GuanLianActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The etnum field is bound to the et_password view id, so the text typed there is what
    // GuanLianActivity sends as the username.
    view = finder.findRequiredView(source, R.id.et_password, "field 'etnum'");
    target.etnum = finder.castView(view, R.id.et_password, "field 'etnum'");
    view = finder.findRequiredView(source, R.id.btn_guanlian, "field 'btnGuanlian'");
    target.btnGuanlian = finder.castView(view, R.id.btn_guanlian, "field 'btnGuanlian'");
  }

  /**
   * Nulling the fields drops the view references once the layout is no longer used.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.etnum = null;
    target.btnGuanlian = null;
  }
}
