/*
 * Draws the cover background picture centred in the view and, once play() is called, turns it one
 * degree per frame. Each onDraw schedules the next one 40 ms later while playing is set, so the
 * turning runs as a self-renewing chain of redraws.
 */
package com.galsaza.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.nie.showbox.R;

/**
 * Square disc drawn from the cover background picture; play() starts it turning.
 */
public class PlayRotateView extends View {
    static int mWidth;
    static int mHeight;
    /**
     * Side of the background picture; PlayRotateLayoutListener sizes the view to it.
     */
    int bgWH;
    Bitmap bgBitmap;
    int degree = 0;
    boolean playing = false;

    public PlayRotateView(Context context) {
        super(context);
        init();
    }

    public PlayRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_cover_circle_bg);
        // bgWH stays 0 when the picture fails to decode, and onDraw then draws nothing.
        bgWH = bgBitmap != null ? bgBitmap.getWidth() : 0;
        getViewTreeObserver().addOnGlobalLayoutListener(new PlayRotateLayoutListener(this));
    }

    public void play() {
        playing = true;
        // The first redraw starts the chain; each onDraw after it posts the next.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bgBitmap == null) {
            return;
        }
        canvas.save();
        canvas.rotate(degree, getWidth() / 2f, getHeight() / 2f);
        // Centred in the view: a 200-pixel picture in a 300-pixel view is drawn at 50, 50, and
        // rotated about 150, 150.
        canvas.drawBitmap(bgBitmap, (getWidth() - bgBitmap.getWidth()) / 2f, (getHeight() - bgBitmap.getHeight()) / 2f, null);
        canvas.restore();
        if (playing) {
            // One degree per frame, a frame every 40 ms.
            degree = (degree + 1) % 360;
            postInvalidateDelayed(40L);
        }
    }
}
