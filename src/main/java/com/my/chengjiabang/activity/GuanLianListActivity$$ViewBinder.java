/*
 * Looks up the four title-bar and list views of the activity's layout by resource id and stores
 * each into the matching field of the target activity, and unbind sets those same fields back to
 * null. Every lookup is required, so a layout lacking any of these ids makes bind fail, with the
 * quoted field description naming the missing field.
 */
package com.my.chengjiabang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.my.chengjiabang.R;

public class GuanLianListActivity$$ViewBinder<T extends com.my.chengjiabang.activity.GuanLianListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'");
    target.tvNew = finder.castView(view, R.id.tv_new, "field 'tvNew'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.lv_zhuanghu, "field 'lvZhuanghu'");
    target.lvZhuanghu = finder.castView(view, R.id.lv_zhuanghu, "field 'lvZhuanghu'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvNew = null;
    target.rlTitle = null;
    target.lvZhuanghu = null;
  }
}
