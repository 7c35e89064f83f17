/*
 * Checks two dialogs shown over GuideActivity, which serves only as a host window. The first test
 * covers the progress dialog's message and close button; the second covers the photo dialog's two
 * callbacks.
 */
package com.my.chengjiabang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.my.chengjiabang.activity.GuideActivity;
import com.my.chengjiabang.widget.CustomProgressDialog;
import com.my.chengjiabang.widget.UploadPhotoDialog;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DialogsTest extends AppTestBase {

    @Test
    public void progressDialogShowsItsMessageAndCloses() {
        // showDialog returns the dialog already showing, with the message placed in
        // loading_message.
        CustomProgressDialog dialog = CustomProgressDialog.showDialog(start(GuideActivity.class), "正在加载");
        assertTrue(dialog.isShowing());
        assertEquals("正在加载", ((TextView) dialog.findViewById(R.id.loading_message)).getText().toString());
        // Tapping delete_img by itself must close the dialog.
        dialog.findViewById(R.id.delete_img).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void photoDialogCallsBackTakeAndLocal() {
        Activity screen = start(GuideActivity.class);
        UploadPhotoDialog dialog = new UploadPhotoDialog(screen);
        // Taps are recorded in order, so the final string shows that both callbacks ran and in the
        // order tapped.
        List<String> taps = new ArrayList<>();
        dialog.setOnTakePictureListener(v -> taps.add("take"));
        dialog.setOnLocalPictureListener(v -> taps.add("local"));
        // The dialog is shown first so that its content view exists for findViewById.
        dialog.show();
        View take = dialog.findViewById(R.id.take_picture);
        take.performClick();
        dialog.findViewById(R.id.local_picture).performClick();
        assertEquals("[take, local]", taps.toString());
    }
}
