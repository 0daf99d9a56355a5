/*
 * Draws a horizontal row of filled dots, one per page of an attached ViewPager, colouring the
 * current page's dot with the selected colour and the rest with the unselected colour.
 * setViewPager stores the pager and registers listeners so that page selection and adapter swaps
 * call invalidate(). onDraw then reads the adapter's count and the current item afresh on each
 * pass. Nothing is drawn until a pager with an adapter is attached, or while there are fewer than
 * two pages.
 */
package com.obnonia.androidapp.tag.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welratix.golf.R;

public final class ViewPagerIndicatorView extends View {
    private static final Companion Companion = new Companion();
    private final Paint indicatorPaint;
    private final int selectedColor;
    private final int unselectedColor;
    private ViewPager viewPager;

    public ViewPagerIndicatorView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private static final class Companion {
        private Companion() {
        }
    }

    public ViewPagerIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Flag 1 is Paint's anti-alias flag; the one Paint is shared by all dots and recoloured
        // for each dot in onDraw.
        this.indicatorPaint = new Paint(1);
        this.selectedColor = ContextCompat.getColor(context, R.color.indicator_selected);
        this.unselectedColor = ContextCompat.getColor(context, R.color.indicator_unselected);
    }

    private void invalidateOnPageChange(ViewPager viewPager2, PagerAdapter a2, PagerAdapter a3) {
        invalidate();
    }

    /**
     * The pager must be non-null, and each call adds another pair of listeners to it.
     */
    public final void setViewPager(ViewPager viewPager2) {
        this.viewPager = viewPager2;
        viewPager2.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ViewPagerIndicatorView.this.invalidate();
            }
        });
        // Replacing the adapter can change the page count, so the row is redrawn; the listener's
        // arguments are ignored.
        viewPager2.addOnAdapterChangeListener((pager, a2, a3) -> invalidateOnPageChange(pager, a2, a3));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewPager pager = this.viewPager;
        if (canvas != null && pager != null) {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null) {
                int selectedPageIndex = pager.getCurrentItem();
                int pageCount = adapter.getCount();
                // An empty adapter or a single page draws nothing.
                if (pageCount > 1) {
                    float cy = ((float) (canvas.getHeight() / 2)) - 0.0f;
                    float dotPitch = 40.0f;
                    float dotSpacing = 20.0f;
                    float dotSize = 10.0f;
                    // Centre of the first dot so that the whole row is horizontally centred
                    float rightEdgeOfDots = (((((float) pageCount) * (2.0f * dotSize)) + (((float) (pageCount - 1)) * dotSpacing)) - dotSpacing) + 0.0f;
                    // With three pages the span is 3*20 + 2*20 - 20 = 80, equal to two 40-pixel
                    // pitches between centres, so cx = (width - 80) / 2 puts the middle dot at the
                    // canvas centre.
                    float cx = (((float) canvas.getWidth()) - rightEdgeOfDots) / 2.0f;
                    this.indicatorPaint.setStyle(Paint.Style.FILL);
                    this.indicatorPaint.setColor(-65536);
                    int page = 0;
                    while (page < pageCount) {
                        // If the current item lies outside 0..pageCount-1, no dot gets the
                        // selected colour.
                        this.indicatorPaint.setColor(page == selectedPageIndex ? this.selectedColor : this.unselectedColor);
                        canvas.drawCircle(cx, cy, dotSize, this.indicatorPaint);
                        cx += dotPitch;
                        page++;
                    }
                }
            }
        }
    }
}
