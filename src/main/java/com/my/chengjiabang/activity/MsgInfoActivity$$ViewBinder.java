/*
 * Copies the three views that MsgInfoActivity marks with @Bind from the inflated layout into its
 * fields when bound. castView casts each view to the field's type. Unbinding sets all three fields
 * back to null.
 */
package com.my.chengjiabang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.my.chengjiabang.R;

// Generated code from Butter Knife. Do not modify!
public class MsgInfoActivity$$ViewBinder<T extends com.my.chengjiabang.activity.MsgInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.lv_info, "field 'lvInfo'");
    target.lvInfo = finder.castView(view, R.id.lv_info, "field 'lvInfo'");
  }

  /**
   * Clearing the fields stops the activity from holding references to views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.rlTitle = null;
    target.lvInfo = null;
  }
}
