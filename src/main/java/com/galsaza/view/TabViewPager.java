/*
 * A ViewPager that reports taps and shares horizontal drags with its parent. On down and move it
 * asks the parent not to intercept while it has more than one child. It releases the parent when
 * the drag goes right on the first page or left on the last. An up event less than 5 pixels from
 * the down point counts as a tap and goes to the ViewClickCallback instead of the pager.
 */
package com.galsaza.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class TabViewPager extends ViewPager {
    PointF downPoint = new PointF();
    ViewClickCallback onSingleTouchListener;

    public TabViewPager(Context c) {
        super(c);
    }

    public TabViewPager(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public void onSingleTouch(View v) {
        if (onSingleTouchListener != null) {
            this.onSingleTouchListener.onViewClicked(v);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downPoint.x = ev.getX();
                this.downPoint.y = ev.getY();
                if (this.getChildCount() > 1) {
                    // Claims the gesture early so a scrolling parent does not take the swipe from
                    // the pager.
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                float xd = ev.getX() - this.downPoint.x;
                float yd = ev.getY() - this.downPoint.y;
                float sum = PointF.length(xd, yd);
                // Down at (100,200) and up at (102,203) is about 3.6 pixels, so it is a tap; up at
                // (103,204) is exactly 5, so it is not.
                if (sum < 5) {
                    this.onSingleTouch(this);
                    // Returning here means the pager never sees this up event.
                    return result;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i("frag", "is moving");
                if (this.getChildCount() > 1) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Direction is measured from the down point, not from the previous move event.
                if (ev.getX() > this.downPoint.x) {
                    if (this.getCurrentItem() == 0) {
                        this.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else if (ev.getX() < this.downPoint.x) {
                    // Needs an adapter set; on the last page a leftward drag is handed back to the
                    // parent.
                    if (this.getCurrentItem() == this.getAdapter().getCount() - 1) {
                        this.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            default:
                break;
        }
        result = super.onTouchEvent(ev);
        return result;
    }

    public void setOnSingleTouchListener(ViewClickCallback onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }
}
