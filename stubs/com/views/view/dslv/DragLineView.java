/*
 * Stand-in for a drag-sort list library: a view that draws a guide line between two heights,
 * such as from a dragged row to the row it would join.
 */
package com.views.view.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DragLineView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float top;
	private float bottom;

	public DragLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFFFFFFFF);
		paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
	}

	public void setPointYs(float top, float bottom) {
		this.top = top;
		this.bottom = bottom;
		invalidate();
	}

	public void clearPoints() {
		setPointYs(0, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (top == bottom) {
			return;
		}
		// a bracket at the left edge: a vertical line with a tick at each end
		float x = getPaddingLeft() + paint.getStrokeWidth() * 2;
		float tick = paint.getStrokeWidth() * 4;
		canvas.drawLine(x, top, x, bottom, paint);
		canvas.drawLine(x, top, x + tick, top, paint);
		canvas.drawLine(x, bottom, x + tick, bottom, paint);
	}
}
