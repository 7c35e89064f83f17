/*
 * Loads the logged-in user's profile into MoreInfoActivity and checks the fields filled in from
 * the server. It then changes sex, insurance choice, address and check-up date and saves. A second
 * screen is opened afterwards to prove the changes come back from the server. The date is set
 * through the real DatePickerDialog and its positive button, so what gets checked is the screen's
 * own date formatting.
 */
package com.my.chengjiabang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.my.chengjiabang.activity.MoreInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ProfileTest extends AppTestBase {

    private String text(MoreInfoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void profileIsFilledEditedAndSaved() throws Exception {
        onlyHttps();
        loggedIn(1);
        MoreInfoActivity profile = start(MoreInfoActivity.class);
        // The nickname arriving marks that the profile answer has been applied; the other fields
        // are read only after that.
        waitFor(() -> text(profile, R.id.et_nicheng).equals("张建国"));
        assertEquals("13800000001", text(profile, R.id.et_phonenum));
        assertEquals("47", text(profile, R.id.et_age));
        assertEquals("1979-01-01", text(profile, R.id.tv_birth));
        assertTrue(((RadioButton) profile.findViewById(R.id.rb_men)).isChecked());
        assertTrue(((RadioButton) profile.findViewById(R.id.rb_shebao0_activity)).isChecked());

        ((RadioButton) profile.findViewById(R.id.rb_women)).setChecked(true);
        ((RadioButton) profile.findViewById(R.id.rb_shebao1_activity)).setChecked(true);
        type(profile, R.id.et_address, "宜昌市伍家岗区");
        click(profile, R.id.tv_tijian);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so month 11 is December and the label must read
        // 2026-12-01.
        picker.updateDate(2026, 11, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's callback and dismissal run before the label is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2026-12-01", text(profile, R.id.tv_tijian));
        click(profile, R.id.btn_tijiao);
        waitForToast("保存成功");
        assertTrue(profile.isFinishing());

        // A second screen reads the profile afresh. Waiting on the address shows the saved values
        // came back, and the date and both radio choices are checked against the same answer.
        MoreInfoActivity again = start(MoreInfoActivity.class);
        waitFor(() -> text(again, R.id.et_address).equals("宜昌市伍家岗区"));
        assertEquals("2026-12-01", text(again, R.id.tv_tijian));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_women)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_shebao1_activity)).isChecked());
    }
}
