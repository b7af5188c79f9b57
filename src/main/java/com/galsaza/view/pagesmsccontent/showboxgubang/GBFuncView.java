/*
 * Draws a step indicator: a background image, then a ring image with the unreached part erased,
 * then a dot at the current step. The step, line, runs from 0 to lineCount, and the setters
 * trigger a redraw through invalidate; onDraw paints the background before the ring. The view
 * always measures to the background drawable's intrinsic size.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.nie.showbox.R;

public class GBFuncView extends View{
	
	int saveFlags = Canvas.MATRIX_SAVE_FLAG |Canvas.CLIP_SAVE_FLAG|Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG;
	
	private Drawable circleBgDraw = null;
	
	private Drawable circleDraw = null;
	
	private Drawable dotDraw = null;
	
	private int lineCount = 8;
	
	/**
	 * Integer division: 8 steps give 45 degrees and 7 give 51, so the seventh step lands at 357.
	 */
	private int stepDegree = 360/lineCount;
	
	private int line = 0;
	
	public GBFuncView(Context context) {
		super(context);
		init(context);
	}
	
	public GBFuncView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GBFuncView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Both branches return the midpoint of sx and ex.
	 */
	private float getCenterX(float sx, float ex){
		if(ex > sx)
			return (ex-sx)/2 + sx;
		else
			return (sx-ex)/2 + ex;
	}
	
	/**
	 * Returns y on the line through (sx, sy) and (ex, ey) at x = cx, or the midpoint of sy and ey
	 * when the line is vertical.
	 */
	private float getCenterY(float cx, float sx, float sy, float ex, float ey){
		if(sx == ex){
			if(ey > sy)
				return (ey-sy)/2 + sy;
			else
				return (sy-ey)/2 + ey;
		}else{
			return ((ey-sy)/(ex-sx))*(cx-sx)+sy;
		}
	}
	
	private void drawCircleBackgroudLayer(Canvas canvas){
		
		int backgroudRadius = Math.min(circleBgDraw.getIntrinsicWidth(), circleBgDraw.getIntrinsicHeight());
		
		RectF rectF = new RectF();
		rectF.left = 0;
		rectF.top = 0;
		rectF.right = backgroudRadius;
		rectF.bottom = backgroudRadius;
		canvas.saveLayer(rectF, null, saveFlags);
		
		circleBgDraw.setBounds(0, 0, backgroudRadius, backgroudRadius);
		circleBgDraw.draw(canvas);
		
		canvas.restore();
	
	}	
	
	private void drawCircleLayer(Canvas canvas) {
		
		int width = circleDraw.getIntrinsicWidth();
		int height = circleDraw.getIntrinsicHeight();
		Log.e("5550100", "width = " + width);
		Log.e("5550100", "height = " + height);
		int radius = Math.min(width, height);
		RectF r = new RectF();
		r.left = 0;
		r.top = 0;
		r.right = radius; 
		r.bottom = radius;
		canvas.saveLayer(r, null, saveFlags);
		
		int borderWidth = 20;
		circleDraw.setBounds(borderWidth, borderWidth, radius-borderWidth, radius-borderWidth);
		circleDraw.draw(canvas);
		
		Paint paint = new Paint();
		// DST_OUT clears layer pixels wherever the arc is painted; only the paint's alpha matters,
		// not its colour.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		paint.setColor(Color.BLUE);
		paint.setStyle(Style.FILL_AND_STROKE);
		

		int swipeAngle = 0;
		swipeAngle = -(360-360*line/lineCount);
		if(line == 0){
			// At step 0 the whole circle is erased.
			canvas.drawArc(r, 360, 360, true, paint);
		}else{
			canvas.drawArc(r, 270, swipeAngle, true, paint);
		}
		
		paint.setXfermode(null);
		canvas.restore();
		int smallRound = 0;
		int dotWidth = dotDraw.getIntrinsicWidth();
		int dotHeight = dotDraw.getIntrinsicHeight();
		// The ray is at stepDegree*line - 90 degrees, so step 0 points up and steps go clockwise;
		// the dot sits halfway between these two points, about 75 px from the centre for radius
		// 200 and dot width 20.
		float startX = (float) ( ((r.right - r.left)/2.0f) + ( (radius - borderWidth*2 - dotWidth*smallRound) / 2) * 
				Math.cos( (stepDegree*line - 90)* Math.PI /180 ) );
		float startY = (float) ( ((r.bottom - r.top)/2.0f) + ( (radius - borderWidth*2 - dotHeight*smallRound) / 2) * 
				Math.sin( (stepDegree*line - 90)* Math.PI /180 ) );
		
		float endX = (float) ( ((r.right - r.left)/2.0f) + ( (radius - borderWidth*2 - dotWidth) / 2) * 
				Math.cos( (stepDegree*line - 90)* Math.PI /180 ) );
		float endY = (float) ( ((r.bottom - r.top)/2.0f) + ( (radius - borderWidth*2 - dotWidth) / 2) * 
				Math.sin( (stepDegree*line - 90)* Math.PI /180 ) );
		
		float centerX = getCenterX(endX,startX);
		float centerY = getCenterY(centerX, endX, endY, startX, startY);

		dotDraw.setBounds((int)(centerX-dotWidth/2),(int)(centerY-dotWidth/2),(int)(centerX+dotWidth/2),(int)(centerY+dotWidth/2));
		dotDraw.draw(canvas);
		
	}

	private void init(Context context) {
		circleBgDraw = getResources().getDrawable(R.drawable.icon_gb_showbox_func_ringbg);
		circleDraw = getResources().getDrawable(R.drawable.icon_gb_showbox_func_ring);
		dotDraw = getResources().getDrawable(R.drawable.icon_gb_showbox_func_dot);
		
	}
	
	public int getLine() {
		return line;
	}

	public int getLineCount() {
		return lineCount;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		drawCircleBackgroudLayer(canvas);
		drawCircleLayer(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		setMeasuredDimension(circleBgDraw.getIntrinsicWidth(),circleBgDraw.getIntrinsicHeight());
	}

	public void setLine(int line) {
		// Values outside 0 to lineCount are ignored, with no redraw.
		if(line >= 0 && line <= lineCount){
			this.line = line;
			this.invalidate();
		}
	}

	public void setLineCount(int lineCount) {
		this.lineCount = lineCount;
		// A count of zero throws ArithmeticException here; the step is then clamped to the new
		// count.
		this.stepDegree = 360/lineCount;
		if(this.line > lineCount){
			this.line = lineCount;
		}
		this.invalidate();
	}

}
