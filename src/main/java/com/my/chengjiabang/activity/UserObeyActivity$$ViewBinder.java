/*
 * Connects UserObeyActivity's three view fields to the views in its layout. bind looks up each id
 * in the source through the Finder and casts the view into the matching field, and unbind sets the
 * same fields back to null so the activity stops holding the views.
 */
package com.my.chengjiabang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.my.chengjiabang.R;

public class UserObeyActivity$$ViewBinder<T extends com.my.chengjiabang.activity.UserObeyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the source, so a
    // layout without any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.rlTitle = null;
    target.tvText = null;
  }
}
