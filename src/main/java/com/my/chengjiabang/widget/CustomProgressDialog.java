/*
 * Loading dialog with a message and a close icon; showDialog builds it on the outermost activity,
 * shows it at once, and returns it so the caller can dismiss it.
 */
package com.my.chengjiabang.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.chengjiabang.R;

/**
 * 加载loading
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, String strMessage) {
		this(context, R.style.CustomProgressDialog, strMessage);
	}

	public CustomProgressDialog(Context context, int theme, String strMessage) {
		super(context, theme);
		this.setContentView(R.layout.loading_dialog_layout);
		// Centers the dialog window on the screen.
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		TextView tvMsg = (TextView) this.findViewById(R.id.loading_message);
		// A layout without the message view still works, with the text skipped.
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}
		ImageView delImg = (ImageView) this.findViewById(R.id.delete_img);
		delImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isShowing()) {
					dismiss();

			}
		}});
	}

	public static CustomProgressDialog showDialog(Activity act, String strMessage) {
		Activity theAct = act;
		// Climbs the getParent chain so the dialog is built on the outermost activity rather than
		// an embedded child activity.
		while (theAct != null && theAct.getParent() != null) {
			theAct = theAct.getParent();
		}
		CustomProgressDialog retDialog = new CustomProgressDialog(theAct, strMessage);
		// Shown before returning; the caller owns the returned instance and must dismiss it.
		retDialog.show();
		return retDialog;
	}
}
