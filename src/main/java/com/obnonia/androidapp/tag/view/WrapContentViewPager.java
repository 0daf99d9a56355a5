/*
 * Makes the pager's height match its tallest attached page instead of the height offered by its
 * parent. After a normal measure pass, each child is measured again with the pager's width spec
 * and no height limit, and the largest measured height is kept. The pager is then measured a
 * second time with that height fixed.
 */
package com.obnonia.androidapp.tag.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class WrapContentViewPager extends ViewPager {
    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This pass runs with the incoming specs before any child is queried.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxHeight = 0;
        int childCount = getChildCount();
        if (childCount > 0) {
            int index = 0;
            do {
                int childIndex = index;
                index++;
                View child = getChildAt(childIndex);
                // With an UNSPECIFIED height, each attached page reports its natural height.
                child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int measuredHeight = child.getMeasuredHeight();
                // For pages measuring 120 and 300 pixels, maxHeight ends at 300; if every page
                // measures 0, the incoming height spec is kept.
                if (measuredHeight > maxHeight) {
                    maxHeight = measuredHeight;
                }
            } while (index < childCount);
        }
        // MeasureSpec.EXACTLY pins the pager to its tallest page. Without
        // children, the original spec is kept.
        if (maxHeight != 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
