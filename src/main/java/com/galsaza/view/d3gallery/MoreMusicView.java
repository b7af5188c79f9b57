/*
 * Draws five bitmaps from a six-entry list of weak references as an overlapping row around the
 * view's horizontal center, and rotates that list one step per horizontal swipe. Each onDraw
 * scales entries 0 to 4 to fixed sizes through zoomDrawable, which itself goes through
 * drawableToBitmap, then turns them back into bitmaps and paints them. A swipe seen in
 * onTouchEvent reorders bmlist and calls invalidate, so the next onDraw shows the new order. init
 * must fill bmlist before the first draw, since onDraw reads indices 0 to 4.
 */
package com.galsaza.view.d3gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class MoreMusicView extends View {

	Bitmap bitmapA, bitmapB, bitmapC, bitmapD, bitmapE, bitmapF;
	int ClipCount = 5;
	int bmWidth = 100;
	int bmHeight = 100;
	Paint paint = new Paint();
	float x1 = 0, y1 = 0, x2 = 0, y2 = 0;
	/**
	 * List position is display position: indices 0 to 4 are drawn and index 5 stays off screen
	 * until a swipe rotates it in.
	 */
	LinkedList<WeakReference<Bitmap>> bmlist = new LinkedList<WeakReference<Bitmap>>();
	
	public MoreMusicView(Context context) {
		super(context);
		init(context);
	}

	public MoreMusicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Returning true only for ACTION_DOWN claims the gesture so its later events are routed here;
	 * the result of super, which runs onTouchEvent, is ignored.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
		return ev.getAction() == MotionEvent.ACTION_DOWN;
	}

	int getCenterWidth() {
		return (getWidth() / 2);
	}

	void init(Context context) {
		bmlist.add(new WeakReference<Bitmap>(bitmapA));
		bmlist.add(new WeakReference<Bitmap>(bitmapB));
		bmlist.add(new WeakReference<Bitmap>(bitmapC));
		bmlist.add(new WeakReference<Bitmap>(bitmapD));
		bmlist.add(new WeakReference<Bitmap>(bitmapE));
		bmlist.add(new WeakReference<Bitmap>(bitmapF));
	}

	// 把Drawable转换为bitmap
	private Bitmap drawableToBitmap(Drawable drawable) {
		// 取得drawable的宽高
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();

		// 取得drawable的颜色格式
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
		// 新建对应大小的bitmap
		Bitmap bitmap = Bitmap.createBitmap(w, h, config);
		// 建立对应bitmap的画布
		Canvas canvas = new Canvas(bitmap);
		// Bounds must match the bitmap size before drawing, otherwise the drawable paints into
		// whatever bounds it last had.
		drawable.setBounds(0, 0, w, h);
		// 把drawable内容画到画布中
		drawable.draw(canvas);
		// The bitmap is ARGB_8888 when the drawable reports any non-opaque format and RGB_565 when
		// it is opaque, so opaque images take half the memory per pixel.
		return bitmap;
	}

	// 缩放Drawable
	private Drawable zoomDrawable(Drawable drawable, int w, int h) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		Bitmap oldbmp = drawableToBitmap(drawable);
		Matrix matrix = new Matrix();
		// Scale factors map intrinsic size to the target: a 200x150 source zoomed to 300x300 gives
		// sx 1.5 and sy 2.0, so the aspect ratio is not kept.
		float sx = (float) w / width;
		float sy = (float) h / height;
		matrix.postScale(sx, sy);
		// The source rectangle is the whole old bitmap and filtering is on, so newbmp comes out at
		// about w by h with smoothed pixels.
		Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);

		return new BitmapDrawable(null, newbmp);
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int mCenterX = getCenterWidth();
		canvas.save();
		
		//获取图片
		Drawable a = zoomDrawable(new BitmapDrawable(bmlist.get(0).get()), 300, 300);
		Drawable b = zoomDrawable(new BitmapDrawable(bmlist.get(1).get()), 350, 350);
		Drawable c = zoomDrawable(new BitmapDrawable(bmlist.get(2).get()), 300, 300);
		Drawable d = zoomDrawable(new BitmapDrawable(bmlist.get(3).get()), 350, 350);
		Drawable e = zoomDrawable(new BitmapDrawable(bmlist.get(4).get()), 450, 450);
		
		
		Bitmap b1 = drawableToBitmap(a);
		// Index 0 at 300 px sits farthest left and index 2 farthest right at mCenterX + 150; the
		// 350 px images of indices 1 and 3 sit between them, 10 px lower.
		canvas.drawBitmap(b1, mCenterX - 300,20, paint);
		Bitmap b2 = drawableToBitmap(b);
		canvas.drawBitmap(b2, mCenterX - 200,30, paint);
		Bitmap b3 = drawableToBitmap(c);
		canvas.drawBitmap(b3, mCenterX+100 + 50,20, paint);

		Bitmap b4 = drawableToBitmap(d);
		canvas.drawBitmap(b4, mCenterX + 50,30, paint);

		Bitmap b5 = drawableToBitmap(e);
		// Drawn last, the 450 px image from index 4 covers parts of all the others; with a 1080 px
		// wide view mCenterX is 540, so it spans x 440 to 890.
		canvas.drawBitmap(b5, mCenterX -100,0, paint);

		
		canvas.restore();
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.e("d3gallery", "onTouchEvent");
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only the x of the down and up points decides the direction; y is recorded but never
			// compared.
			x1 = event.getX();
			y1 = event.getY();
			Log.e("d3gallery", "onTouchEvent:down");
			break;

		case MotionEvent.ACTION_UP:
			x2 = event.getX();
			y2 = event.getY();
			Log.e("d3gallery", "onTouchEvent:up");
			Log.e("d3gallery", "onTouchEvent:" + x1 + "!=" + x2);
			// Rotate the bitmap list in the direction of the swipe
			if (x1 < x2) {
				// Finger ended further right: the last entry moves to the front, so [A,B,C,D,E,F]
				// becomes [F,A,B,C,D,E], F takes the leftmost slot and E leaves the screen.
				Toast.makeText(getContext(), "R", Toast.LENGTH_LONG).show();
				
				WeakReference<Bitmap> next = bmlist.removeLast();
				bmlist.addFirst(next);
				invalidate();
			} else if (x1 > x2) {
				// The reverse rotation: [A,B,C,D,E,F] becomes [B,C,D,E,F,A]. Equal x values skip
				// both branches, so a tap changes nothing.
				Toast.makeText(getContext(), "L", Toast.LENGTH_LONG).show();
				
				WeakReference<Bitmap> next = bmlist.removeFirst();
				bmlist.addLast(next);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			Log.e("d3gallery", "onTouchEvent:move");
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);

	}
}
