/*
 * Title-less, full-screen, transparent dialog offering two photo choices; the caller attaches
 * click handlers for taking a picture or picking a local one through the two setters.
 */
package com.my.chengjiabang.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.my.chengjiabang.R;

/**
 * @Description: 用户自定义Dialog
 */

public class UploadPhotoDialog extends Dialog {

	private static final String TAG = "UploadPhotoDialog";

	/**
	 * Kept to obtain the inflater before initDialog runs.
	 */
	private Context context;
	private LayoutInflater inflater;

	private LinearLayout takePicture;
	private LinearLayout localPicture;

	public UploadPhotoDialog(Context context) {
		super(context);
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Must run in the constructor, because both setters use views assigned here.
		initDialog();
	}

	@SuppressWarnings("deprecation")
	public void initDialog() {

		// Inflated with no parent, so the root's layout parameters are not applied.
		View dialog = inflater.inflate(R.layout.insert_picture_dialog_layout, null,
				false);

		takePicture = (LinearLayout) dialog.findViewById(R.id.take_picture);
		localPicture = (LinearLayout) dialog.findViewById(R.id.local_picture);

		// Window features must be requested before setContentView, or Android throws an
		// AndroidRuntimeException; this step stays ahead of the final call.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// A transparent background lets only the inflated layout's own drawing show.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		super.setContentView(dialog);
	}

	public void setOnTakePictureListener(View.OnClickListener l) {
		takePicture.setOnClickListener(l);
	}

	public void setOnLocalPictureListener(View.OnClickListener l) {
		localPicture.setOnClickListener(l);
	}
}
