/*
 * Looks up seven required views by id in the source and assigns them to HomeFragment's
 * package-private fields. unbind sets the same fields back to null. ButterKnife runs bind from
 * ButterKnife.bind and unbind from ButterKnife.unbind.
 */
package com.my.chengjiabang.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.my.chengjiabang.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with a message naming the field when an id is missing, so each listed
   * id must exist in the layout being bound.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_one_phone, "field 'tvOnePhone'");
    target.tvOnePhone = finder.castView(view, R.id.tv_one_phone, "field 'tvOnePhone'");
    view = finder.findRequiredView(source, R.id.tv_myfamly, "field 'tvMyfamly'");
    target.tvMyfamly = finder.castView(view, R.id.tv_myfamly, "field 'tvMyfamly'");
    view = finder.findRequiredView(source, R.id.tv_gohome, "field 'tvGohome'");
    target.tvGohome = finder.castView(view, R.id.tv_gohome, "field 'tvGohome'");
    view = finder.findRequiredView(source, R.id.tv_doc, "field 'tvDoc'");
    target.tvDoc = finder.castView(view, R.id.tv_doc, "field 'tvDoc'");
    view = finder.findRequiredView(source, R.id.tv_loc, "field 'tvLoc'");
    target.tvLoc = finder.castView(view, R.id.tv_loc, "field 'tvLoc'");
    view = finder.findRequiredView(source, R.id.tv_weilan, "field 'tvWeilan'");
    target.tvWeilan = finder.castView(view, R.id.tv_weilan, "field 'tvWeilan'");
    view = finder.findRequiredView(source, R.id.tv_showhand, "field 'tvShowhand'");
    target.tvShowhand = finder.castView(view, R.id.tv_showhand, "field 'tvShowhand'");
  }

  /**
   * Nulls every field that bind set, releasing the view references.
   */
  @Override
  public void unbind(T target) {
    target.tvOnePhone = null;
    target.tvMyfamly = null;
    target.tvGohome = null;
    target.tvDoc = null;
    target.tvLoc = null;
    target.tvWeilan = null;
    target.tvShowhand = null;
  }
}
