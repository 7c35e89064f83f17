/*
 * Checks the CommonUtils helpers for birthday pickers, connectivity, external storage and
 * bar-separated strings, each against fixed inputs.
 */
package com.my.chengjiabang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.my.chengjiabang.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

public class CommonUtilsTest extends AppTestBase {

    @Test
    public void birthdayArraysAndLastDays() {
        // Years run one per index from 1950, so index 55 holds 1950 + 55 = 2005.
        String[] years = CommonUtils.createBirthdayYearArray(app());
        assertEquals("1950", years[0]);
        assertEquals("2005", years[55]);
        assertEquals("12", CommonUtils.createBirthdayMonthArray(app())[11]);
        assertArrayEquals(new String[]{"1", "2", "3"}, CommonUtils.createBirthdayDays(3));
        // A leap-year February has 29 days, a common-year February has 28, and December has 31.
        assertEquals(29, CommonUtils.getLastDay(2024, 2));
        assertEquals(28, CommonUtils.getLastDay(2026, 2));
        assertEquals(31, CommonUtils.getLastDay(2026, 12));
    }

    @Test
    public void networkAndSdCard() {
        // Robolectric's default network reports as connected, while a null context must give false
        // rather than throw.
        assertTrue(CommonUtils.isNetWorkConnected(app()));
        assertEquals(false, CommonUtils.isNetWorkConnected(null));
        // The shadowed external storage state alone decides the answer of isExitsSdcard.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(CommonUtils.isExitsSdcard());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(false, CommonUtils.isExitsSdcard());
    }

    @Test
    public void barSeparatedStrings() {
        // Empty pieces between bars are skipped and only the first n are kept: "|OTC||OA|X" with n
        // = 2 yields OTC and OA.
        assertArrayEquals(new String[]{"OTC", "OA"}, CommonUtils.getFirstNItemString("|OTC||OA|X", 2));
        assertEquals(0, CommonUtils.getFirstNItemString(null, 2).length);
        assertEquals("OTC", CommonUtils.getFirstItemString("|OTC|OA"));
        assertEquals("", CommonUtils.getFirstItemString(""));
        // Non-empty pieces are joined with commas; null input gives an empty string, not null.
        assertEquals("OTC,OA", CommonUtils.getFormattedString("|OTC|OA|"));
        assertEquals("", CommonUtils.getFormattedString(null));
    }
}
