package com.galsaza.view.d3gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Wraps a single ViewPager and replays every touch on it so that the gesture starts at the pager's
 * center, whatever point the finger actually went down on.
 */
public class D3GalleryContainer extends FrameLayout implements ViewPager.OnPageChangeListener {
	/*
     * This class intercepts all touch events and shifts them so that they happen relative to the center of the view.  This prevents the situation in which touch
     * events begin in the center of the view but end outside of it, which would cause the viewpager to not track them properly.  
     * 
     * For example, if a user touches the screen in the center and then drags his finger to the left, without this class, the Viewpager would 
     * not know the difference. 
     */

    private Point mCenter = new Point();

    /**
     * Point of the last ACTION_DOWN; every later event of the gesture is shifted by center minus
     * this point.
     */
    private Point mInitialTouch = new Point();
    
    boolean mNeedsRedraw = false;
    ViewPager vpage;

    public D3GalleryContainer(Context context) {
        super(context);
        init();
    }

    public D3GalleryContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("NewApi")
	private void init() {
        // Lets children draw outside their own bounds instead of being clipped to them.
        setClipChildren(false);

        // Turn off hardware acceleration by switching to a software layer,
        // looked up by reflection
        try {
            // Looked up by reflection; where setLayerType does not exist, the
            // NoSuchMethodException is swallowed and the layer type is left unchanged.
            Method method = this.getClass().getMethod("setLayerType", int.class, Paint.class);
            method.invoke(this, View.LAYER_TYPE_SOFTWARE, null);
        } catch (NoSuchMethodException e) {
            // setLayerType is not available, nothing to do
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public ViewPager getViewpager() {
        return vpage;
    }

    /**
     * We need a reference to the viewpager child.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // With no children, getChildAt returns null and the next line throws; a non-ViewPager
            // child throws ClassCastException; both end up as the IllegalStateException.
            vpage = (ViewPager) getChildAt(0);
            vpage.setOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException("First child of D3GalleryContainer must be a viewpager ");
        } 
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // True while dragging or settling, false once the pager is idle again.
        mNeedsRedraw = (state != ViewPager.SCROLL_STATE_IDLE);
    }

    /**
     * We only want to do a redraw when a scroll event is happening (for the
     * sake of performance)
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNeedsRedraw) {
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Center is (0,0) until the first layout; e.g. 720x400 gives (360,200).
        mCenter.x = w / 2;
        mCenter.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	
        /*
         * We are using a constant x and y so that users can exceed the bounds
         * of the view and the Viewpager will still be receiving the proper
         * coordinates, thus tracking dragging behavior properly
         */
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mInitialTouch.x = (int) event.getX();
            mInitialTouch.y = (int) event.getY();
        }
        // Example: down at (100,50) with center (360,200) gives an offset of (260,150). A later
        // move at (40,50) arrives at (300,200), so the drag distance is kept while the start is
        // moved to the center.
        event.offsetLocation(mCenter.x - mInitialTouch.x, mCenter.y - mInitialTouch.y);
        // vpage is only set in onFinishInflate, so touches must not arrive before inflation
        // finishes.
        return vpage.dispatchTouchEvent(event);
    }

}
