/*
 * Connects the six annotated view fields of the track-replay screen to their views. bind looks up
 * each required view by id in the given source and casts it to the field's declared type. unbind
 * sets every one of those fields back to null, so the activity stops holding the views.
 */
package com.my.chengjiabang.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.my.chengjiabang.R;

public class HomeCareOldActivity$$ViewBinder<T extends HomeCareOldActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so each id
    // here must exist in the loaded layout.
    view = finder.findRequiredView(source, R.id.tv_set, "field 'tvSet'");
    target.tvSet = finder.castView(view, R.id.tv_set, "field 'tvSet'");
    view = finder.findRequiredView(source, R.id.tv_setarea, "field 'tvSetarea'");
    target.tvSetarea = finder.castView(view, R.id.tv_setarea, "field 'tvSetarea'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'processbar'");
    target.processbar = finder.castView(view, R.id.progressBar, "field 'processbar'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
    target.tvStart = finder.castView(view, R.id.tv_start, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.tv_stop, "field 'tvStop'");
    target.tvStop = finder.castView(view, R.id.tv_stop, "field 'tvStop'");
  }

  @Override public void unbind(T target) {
    // unbind must clear the same six fields that bind fills.
    target.tvSet = null;
    target.tvSetarea = null;
    target.ivPlay = null;
    target.processbar = null;
    target.tvStart = null;
    target.tvStop = null;
  }
}
