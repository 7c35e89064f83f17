/*
 * Places menu items, each an icon above a caption, evenly around a circle inside a square.
 * setMenuItemIconsAndTexts replaces all children. onMeasure makes the view as tall as it is wide
 * and sizes each item to a quarter of that width. onLayout then puts item i at i/n of a full turn,
 * starting at the top.
 */
package com.my.mycirclemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 圆形菜单：每项一个图标加文字，均匀排在圆上
 */
public class CircleMenuLayout extends ViewGroup {

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * texts needs at least as many entries as icons, because the item count follows icons.length.
     */
    public void setMenuItemIconsAndTexts(int[] icons, String[] texts) {
        removeAllViews();
        for (int i = 0; i < icons.length; i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(icons[i]);
            TextView text = new TextView(getContext());
            text.setText(texts[i]);
            text.setGravity(Gravity.CENTER);
            item.addView(icon);
            item.addView(text);
            addView(item);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored: the square's side is the given width.
        int itemSpec = MeasureSpec.makeMeasureSpec(size / 4, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(itemSpec, itemSpec);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = r - l;
        int itemSize = size / 4;
        // The radius keeps item centres half an item inside the edges. For example, size 400 gives
        // items of 100 and a radius of 150. Item 0 sits at angle -π/2, so left = 200 - 50 = 150
        // and top = 200 - 150 - 50 = 0, flush with the top edge.
        double radius = (size - itemSize) / 2.0;
        for (int i = 0; i < getChildCount(); i++) {
            // Subtracting π/2 moves the first item from the right side to the top; because y grows
            // downward, later items follow clockwise.
            double angle = 2 * Math.PI * i / getChildCount() - Math.PI / 2;
            int left = (int) (size / 2.0 + radius * Math.cos(angle)) - itemSize / 2;
            int top = (int) (size / 2.0 + radius * Math.sin(angle)) - itemSize / 2;
            View child = getChildAt(i);
            child.layout(left, top, left + itemSize, top + itemSize);
        }
    }
}
