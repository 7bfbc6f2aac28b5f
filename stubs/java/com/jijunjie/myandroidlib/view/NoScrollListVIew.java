/*
 * Stand-in replacement for com.jijunjie.myandroidlib.view.NoScrollListVIew,
 * written for this app from its call sites.
 */
package com.jijunjie.myandroidlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A ListView that measures to the full height of its content, for use inside scrolling parents. */
public class NoScrollListVIew extends ListView {

    public NoScrollListVIew(Context context) {
        super(context);
    }

    public NoScrollListVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
