/*
 * Binds the seven view fields of SettingActivity to their layout views and clears them again. bind
 * looks up each id through the finder, which reports an error when a required view is missing, and
 * then casts the view to the field's type. unbind sets each of those fields back to null.
 */
package com.my.chengjiabang.activity;

import android.view.View;

import com.my.chengjiabang.R;

public class SettingActivity$$ViewBinder<T extends com.my.chengjiabang.activity.SettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error the finder raises when R.id.iv_back is absent
    // or has the wrong type. The same pattern repeats for each field below.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.btn_tijiao, "field 'btnTijiao'");
    target.btnTijiao = finder.castView(view, R.id.btn_tijiao, "field 'btnTijiao'");
    view = finder.findRequiredView(source, R.id.tv_set_time, "field 'tvSetTime'");
    target.tvSetTime = finder.castView(view, R.id.tv_set_time, "field 'tvSetTime'");
    view = finder.findRequiredView(source, R.id.rl_set_time, "field 'rlSetTime'");
    target.rlSetTime = finder.castView(view, R.id.rl_set_time, "field 'rlSetTime'");
  }

  /**
   * Keep this list in step with bind, so that no field assigned there still holds its view after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.rlTitle = null;
    target.mapView = null;
    target.textView = null;
    target.btnTijiao = null;
    target.tvSetTime = null;
    target.rlSetTime = null;
  }
}
