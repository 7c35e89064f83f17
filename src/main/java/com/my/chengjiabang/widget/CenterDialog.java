/*
 * Shows a dialog built from a given layout and reports taps on chosen views in it. onCreate
 * inflates the layout and registers the dialog as the click handler on each listed id. A tap
 * closes the dialog and then hands the tapped view to the listener.
 */
package com.my.chengjiabang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.my.chengjiabang.R;

/**
 * 居中对话框：点击列出的控件后关闭并回调
 */
public class CenterDialog extends Dialog implements View.OnClickListener {

    private int layoutResID;
    private int[] listenedItems;
    private OnCenterItemClickListener listener;

    public CenterDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context, R.style.CustomProgressDialog);
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID);
        for (int id : listenedItems) {
            // Each listed id must exist in the layout, or findViewById returns null here.
            findViewById(id).setOnClickListener(this);
        }
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialog dialog, View view);
    }

    /**
     * Must be set before any listed view is tapped, because onClick calls it without a check.
     */
    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the callback, so the listener sees it closed and can tell
        // the tapped item apart by the view's id.
        dismiss();
        listener.OnCenterItemClick(this, view);
    }
}
