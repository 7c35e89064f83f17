/*
 * Binds the four views of the settings screen. bind finds each id in source, fails with the quoted
 * field name if the id is missing, and casts the view into the activity's field. unbind clears the
 * same four fields to null.
 */
package com.my.chengjiabang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.my.chengjiabang.R;

public class HomeSetActivity$$ViewBinder<T extends HomeSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ll_gengxin, "field 'llGengxin'");
    target.llGengxin = finder.castView(view, R.id.ll_gengxin, "field 'llGengxin'");
    view = finder.findRequiredView(source, R.id.ll_aboutus, "field 'llAboutus'");
    target.llAboutus = finder.castView(view, R.id.ll_aboutus, "field 'llAboutus'");
    view = finder.findRequiredView(source, R.id.ll_use, "field 'llUse'");
    target.llUse = finder.castView(view, R.id.ll_use, "field 'llUse'");
  }

  @Override public void unbind(T target) {
    // Must cover the same fields as bind, so no view stays referenced after unbinding.
    target.ivBack = null;
    target.llGengxin = null;
    target.llAboutus = null;
    target.llUse = null;
  }
}
