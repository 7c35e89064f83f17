/*
 * ListView that takes its full content height, so inside a scrolling parent it shows every row
 * instead of scrolling itself.
 */
package com.my.chengjiabang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 在 ScrollView 中显示全部条目的 ListView
 */
public class ExpandListView extends ListView {

    public ExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest value the 30-bit size field of a MeasureSpec
        // holds. AT_MOST with it lets every row be measured and their heights summed.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
