/*
 * Binds CareOldActivity's back icon, settings text and go-home text to their layout views by id.
 * On unbind it sets those fields back to null.
 */
package com.my.chengjiabang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.my.chengjiabang.R;

// Generated code from Butter Knife. Do not modify!
public class CareOldActivity$$ViewBinder<T extends com.my.chengjiabang.activity.CareOldActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description if the id is not found in the
    // source; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_set, "field 'tvSet'");
    target.tvSet = finder.castView(view, R.id.tv_set, "field 'tvSet'");
    view = finder.findRequiredView(source, R.id.tv_gohome, "field 'tvGohome'");
    target.tvGohome = finder.castView(view, R.id.tv_gohome, "field 'tvGohome'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvSet = null;
    target.tvGohome = null;
  }
}
