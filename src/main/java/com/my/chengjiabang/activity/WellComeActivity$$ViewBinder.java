/*
 * Binds WellComeActivity's logo image field to its layout view and clears it on unbind.
 */
package com.my.chengjiabang.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.my.chengjiabang.R;

public class WellComeActivity$$ViewBinder<T extends WellComeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = (ImageView) finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
  }

  @Override public void unbind(T target) {
    target.ivLogo = null;
  }
}
