/*
 * A seek bar that is drawn and touched vertically. onDraw rotates the canvas so the base
 * horizontal AbsSeekBar renders bottom to top, and onSizeChanged gives the base class width and
 * height swapped. Touches map the finger's Y to a fraction, from 0 at the bottom to 1 at the top,
 * set the progress while mFromUser is raised, and then place the thumb drawable. Progress changes
 * and the start and stop of touch tracking go to a single VerticalSeekBarListener, and D-pad keys
 * are turned a quarter turn before dispatch.
 */
package com.galsaza.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsSeekBar;

/**
 * 是一种垂直水准的拖动条！
 */
public class VerticalSeekBar extends AbsSeekBar {

    /**
     * Last thumb fraction stored by setThumbPos; its initial 0 makes setProgress skip moving the
     * thumb.
     */
    private float thumbScale = 0;
    /**
     * Own reference to the thumb, saved by setThumb, that this class uses to position it.
     */
    private Drawable mThumb;
    private VerticalSeekBarListener mOnSeekBarChangeListener;
    /**
     * True only during the setProgress call made by trackTouchEvent, so the listener can tell
     * touch changes from changes made in code.
     */
    private boolean mFromUser = false;
    /**
     * Spec sizes last recorded by onMeasure.
     */
    private int height;
    private int width;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDrawingCacheEnabled(true);
    }

    /*申请父亲元素不要拦截*/
    private void attemptClaimDrag() {
        // Called on each move, so a scrolling parent leaves the drag to this bar.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /*滑动更新位置！*/
    private void setThumbPos(int w, Drawable thumb, float scale, int gap) {
        // Callers pass the view height as w, because in the rotated canvas the thumb's x runs
        // along it. With w 400, paddings of 10, a thumb 40 wide and offset 0, available is 360,
        // and scale 0.5 puts the thumb at 180.
        int available = getPaddingLeft() + w - getPaddingRight();
        int thumbWidth = thumb.getIntrinsicWidth();
        int thumbHeight = thumb.getIntrinsicHeight();
        available -= thumbWidth;
        available += getThumbOffset() * 2;
        int thumbPos = (int) (scale * available);
        int topBound, bottomBound;
        // A gap of MIN_VALUE keeps the thumb's current top and bottom; any other gap sets its top
        // to gap and uses its intrinsic height.
        if (gap == Integer.MIN_VALUE) {
            Rect oldBounds = thumb.getBounds();
            topBound = oldBounds.top;
            bottomBound = oldBounds.bottom;
        } else {
            topBound = gap;
            bottomBound = gap + thumbHeight;
        }
        thumb.setBounds(thumbPos, topBound, thumbPos + thumbWidth,
                bottomBound);
        thumbScale = scale;
    }

    private void trackTouchEvent(MotionEvent event) {
        final int height = getHeight();
        final int Y = (int) event.getY();
        float scale;
        // Y below the bottom gives 0, Y at or above the top gives 1, and any other Y gives 1 -
        // Y/height. With height 200 and Y 50 the scale is 0.75, which is progress 75 when max is
        // 100.
        if (Y > height) {
            scale = 0.0f;
        } else if (Y > 0) {
            scale = 1.0F - (float) Y / (float) height;
        } else {
            scale = 1.0f;
        }
        mFromUser = true;
        // The finally block clears mFromUser even if setProgress throws, so later changes made in
        // code are not reported as coming from the user.
        try {
            setProgress(Math.round(getMax() * scale));
        } finally {
            mFromUser = false;
        }
        // setProgress moved the thumb using the previous thumbScale; this call places it at the
        // new fraction and stores that fraction.
        setThumbPos(getHeight(), mThumb, scale, 0);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        KeyEvent dispatchEvent;
        boolean handled = false;
        // Only key-down events are acted on; any other action returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Down becomes left and up becomes right, which the base seek bar reads as decrease
            // and increase.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    dispatchEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DPAD_LEFT);
                    handled = dispatchEvent.dispatch(this);
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    dispatchEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DPAD_RIGHT);
                    handled = dispatchEvent.dispatch(this);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    dispatchEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DPAD_DOWN);
                    handled = dispatchEvent.dispatch(this);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    dispatchEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DPAD_UP);
                    handled = dispatchEvent.dispatch(this);
                    break;
                default:
                    // Other keys are sent again as a new key-down that carries only the key code.
                    dispatchEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                            event.getKeyCode());
                    handled = dispatchEvent.dispatch(this);
                    break;
            }
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotating -90 degrees after shifting by -height sends drawing x = 0 to the bottom edge
        // and x = height to the top, so progress grows upward.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        // Uses the spec sizes whatever the spec mode, and never runs the base measurement.
        height = View.MeasureSpec.getSize(heightMeasureSpec);
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    void onProgressRefresh(float scale, boolean fromUser) {
        Drawable thumb = mThumb;
        if (thumb != null) {
            // Keeps the thumb's current vertical bounds and moves it to the given fraction. The
            // listener is notified even when the progress did not change.
            setThumbPos(getHeight(), thumb, scale, Integer.MIN_VALUE);
            invalidate();
        }
        if (mOnSeekBarChangeListener != null)
            mOnSeekBarChangeListener.onProgressChanged(this, getProgress(),
                    fromUser);
    }

    /**
     * The base class gets width and height exchanged to match the rotated drawing, while the old
     * sizes are passed on unchanged.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 这边对调
        super.onSizeChanged(h, w, oldw, oldh);
    }

    void onStartTrackingTouch() {
        if (mOnSeekBarChangeListener != null)
            mOnSeekBarChangeListener.onStartTracking(this);
    }

    void onStopTrackingTouch() {
        if (mOnSeekBarChangeListener != null)
            mOnSeekBarChangeListener.onStopTracking(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isEnable = false;
        // A disabled bar returns false; an enabled one consumes every action, including ones not
        // listed here.
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setPressed(true);
                    onStartTrackingTouch();
                    trackTouchEvent(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    trackTouchEvent(event);
                    attemptClaimDrag();
                    break;
                case MotionEvent.ACTION_UP:
                    trackTouchEvent(event);
                    onStopTrackingTouch();
                    setPressed(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    onStopTrackingTouch();
                    setPressed(false);
                    break;
            }
            isEnable = true;
        }
        return isEnable;
    }

    /*设置拖动事件*/
    public void setOnSeekBarChangeListener(VerticalSeekBarListener l) {
        // Only one listener is held; a null listener stops every callback.
        mOnSeekBarChangeListener = l;
    }

    @Override
    public synchronized void setProgress(int progress) {
        // oldProgress lets the listener fire only on a real change, so setting the same value
        // makes no callback.
        int oldProgress = getProgress();
        super.setProgress(progress);
        // Moves the thumb to the last stored fraction, not to the new progress, keeping its
        // vertical bounds.
        if (thumbScale != 0 && mThumb != null) {
            setThumbPos(getHeight(), mThumb, thumbScale, Integer.MIN_VALUE);
            invalidate();
            Log.v("vpage", "seek vol:" + getHeight() + " ; scale:" + thumbScale);
        }
        if (mOnSeekBarChangeListener != null && getProgress() != oldProgress)
            mOnSeekBarChangeListener.onProgressChanged(this, getProgress(),
                    mFromUser);
    }

    @Override
    public void setThumb(Drawable thumb) {
        mThumb = thumb;
        super.setThumb(thumb);
    }
    Handler hd = new Handler();
}
