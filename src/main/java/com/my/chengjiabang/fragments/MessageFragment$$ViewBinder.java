/*
 * Copies fifteen views from an inflated layout into the matching fields of a MessageFragment, and
 * clears those fields again. The fragment calls ButterKnife.bind after inflating, which runs bind
 * here, and ButterKnife.unbind from onDestroyView, which runs unbind. Between those two calls the
 * fragment's views are non-null; after unbind its network callbacks must check for a missing view
 * before touching them.
 */
package com.my.chengjiabang.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.my.chengjiabang.R;

/**
 * Target type is the fragment itself, so bind and unbind write its package-private view fields
 * directly.
 */
public class MessageFragment$$ViewBinder<T extends com.my.chengjiabang.fragments.MessageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps, a lookup by id in source and then a cast to the field's
   * declared type. The single local view is reused between those pairs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required: if the layout lacks this id, binding fails with an exception
    // carrying the field description, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.iv_tongzhi, "field 'ivTongzhi'");
    target.ivTongzhi = finder.castView(view, R.id.iv_tongzhi, "field 'ivTongzhi'");
    view = finder.findRequiredView(source, R.id.tv_tongzhi, "field 'tvTongzhi'");
    target.tvTongzhi = finder.castView(view, R.id.tv_tongzhi, "field 'tvTongzhi'");
    view = finder.findRequiredView(source, R.id.tv_tz_msg, "field 'tvTzMsg'");
    target.tvTzMsg = finder.castView(view, R.id.tv_tz_msg, "field 'tvTzMsg'");
    view = finder.findRequiredView(source, R.id.tv_tz_time, "field 'tvTzTime'");
    target.tvTzTime = finder.castView(view, R.id.tv_tz_time, "field 'tvTzTime'");
    view = finder.findRequiredView(source, R.id.rl_tongzhi, "field 'rlTongzhi'");
    target.rlTongzhi = finder.castView(view, R.id.rl_tongzhi, "field 'rlTongzhi'");
    view = finder.findRequiredView(source, R.id.iv_laoren, "field 'ivLaoren'");
    target.ivLaoren = finder.castView(view, R.id.iv_laoren, "field 'ivLaoren'");
    view = finder.findRequiredView(source, R.id.tv_laoren, "field 'tvLaoren'");
    target.tvLaoren = finder.castView(view, R.id.tv_laoren, "field 'tvLaoren'");
    view = finder.findRequiredView(source, R.id.tv_lr_msg, "field 'tvLrMsg'");
    target.tvLrMsg = finder.castView(view, R.id.tv_lr_msg, "field 'tvLrMsg'");
    view = finder.findRequiredView(source, R.id.tv_lr_time, "field 'tvLrTime'");
    target.tvLrTime = finder.castView(view, R.id.tv_lr_time, "field 'tvLrTime'");
    view = finder.findRequiredView(source, R.id.rl_laoren, "field 'rlLaoren'");
    target.rlLaoren = finder.castView(view, R.id.rl_laoren, "field 'rlLaoren'");
    view = finder.findRequiredView(source, R.id.iv_order, "field 'ivOrder'");
    target.ivOrder = finder.castView(view, R.id.iv_order, "field 'ivOrder'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.tv_dd_msg, "field 'tvDdMsg'");
    target.tvDdMsg = finder.castView(view, R.id.tv_dd_msg, "field 'tvDdMsg'");
    view = finder.findRequiredView(source, R.id.tv_dd_time, "field 'tvDdTime'");
    target.tvDdTime = finder.castView(view, R.id.tv_dd_time, "field 'tvDdTime'");
    view = finder.findRequiredView(source, R.id.rl_order, "field 'rlOrder'");
    target.rlOrder = finder.castView(view, R.id.rl_order, "field 'rlOrder'");
  }

  /**
   * Sets all fifteen fields bound above to null, in the same order, so the fragment holds no views
   * after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.ivTongzhi = null;
    target.tvTongzhi = null;
    target.tvTzMsg = null;
    target.tvTzTime = null;
    target.rlTongzhi = null;
    target.ivLaoren = null;
    target.tvLaoren = null;
    target.tvLrMsg = null;
    target.tvLrTime = null;
    target.rlLaoren = null;
    target.ivOrder = null;
    target.tvOrder = null;
    target.tvDdMsg = null;
    target.tvDdTime = null;
    target.rlOrder = null;
  }
}
