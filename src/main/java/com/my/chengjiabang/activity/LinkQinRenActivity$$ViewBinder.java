/*
 * Fills the relatives screen's back icon, add button and list fields from source by id, casting
 * each view to its field type and failing on a missing id. unbind nulls the same three fields.
 */
package com.my.chengjiabang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.my.chengjiabang.R;

public class LinkQinRenActivity$$ViewBinder<T extends LinkQinRenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.lv_qinren, "field 'lvQinren'");
    target.lvQinren = finder.castView(view, R.id.lv_qinren, "field 'lvQinren'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvAdd = null;
    target.lvQinren = null;
  }
}
