/*
 * Draws a circular cover image rotated about its centre. setRotateImageBitmap scales the given
 * bitmap, clips it to a circle FGWH pixels wide, draws it onto the middle of a mutable background
 * bitmap decoded from a resource, and records the centre of that composite as the pivot.
 * changeDegrees and changeDegreesZero rewrite the shared matrix under its own lock and post a
 * redraw. onDraw draws the composite through that matrix under the same lock, so a redraw never
 * sees a half-written matrix. A RotationThread given this view is started on attach and
 * interrupted on detach.
 */
package com.galsaza.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nie.showbox.R;

/**
 * @ClassName: RotateImageView
 * @Description: 旋转图片view
 * 
 */
public class RotateImageView extends ImageView {
	private Matrix matrix = new Matrix(); // 实现整个图片旋转，而不是图片的位移造成旋转特效
	private Bitmap bmp;
	private float x, y; // 旋转的中心
	private static final float DEGREE360 = 360f, DEGREE180 = 180f;
	private Bitmap bgBitmap, bgCenter;
	/**
	 * Holds 546 until the constructor reads the foreground resource's decoded width, and is then
	 * used as both the width and height of the circular cover.
	 */
	int FGWH = 546; // 开始是前景图片的宽高

	public RotateImageView(Context context) {
		this(context, null);
	}

	public RotateImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RotateImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 允许得到焦点
		this.setFocusable(true);
		// 启动触摸模式
		this.setFocusableInTouchMode(true);
		// One Options object is reused, so after the second decode its outWidth holds the
		// foreground resource's width.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Copied to a mutable ARGB_8888 bitmap because createImage draws onto it through a Canvas,
		// which needs a mutable bitmap.
		bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_cover_circle_bg, opts).copy(Bitmap.Config.ARGB_8888, true);

		// The foreground is decoded only to read its width and is recycled straight away.
		bgCenter = BitmapFactory.decodeResource(getResources(), R.drawable.icon_cover_circle_fg, opts);
		if (bgCenter != null) {
			FGWH = opts.outWidth;
			if (!bgCenter.isRecycled()) {
				bgCenter.recycle();
				bgCenter = null;
			}
		}
	}

	private RotationThread rotationThread;

	/**
	 * The rotation thread runs only while the view is attached, so a view that leaves its window
	 * stops it and one attached again starts a new one.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		rotationThread = new RotationThread(this);
		rotationThread.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		rotationThread.interrupt();
		super.onDetachedFromWindow();
	}

	int xydegree = 0;

	/**
	 * 改变每次旋转的度数
	 */
	final void changeDegrees() {
		synchronized (matrix) {
			matrix.setRotate(xydegree, x, y);
		}
		// Angles are applied before the increment, so the sequence is 0, 1, …, 360; the value 361
		// resets to 0 and the cycle starts over.
		xydegree++;
		if (xydegree > DEGREE360) {
			xydegree = 0;
		}
		// postInvalidate can be called from a thread other than the UI thread.
		postInvalidate();
	}

	/**
	 * 停止
	 */
	final void changeDegreesZero() {
		synchronized (matrix) {
			matrix.setRotate(0f, x, y);
		}
		postInvalidate();
	}

	/**
	 * create circle image
	 */
	private Bitmap createCircleImage(Bitmap bitmap, int newWH) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// If scaling fails, this blank transparent bitmap of the same size is returned instead.
		Bitmap output = Bitmap.createBitmap(newWH, newWH, Bitmap.Config.ARGB_8888);
		bitmap = createScaleImage(bitmap, newWH, newWH);
		if (bitmap == null) {
			return output;
		}
		Canvas canvas = new Canvas(output);
		int outx = newWH / 2;
		// The opaque circle acts as a mask: SRC_IN keeps only source pixels that land inside it.
		// The scaled image is drawn at (0,0), so a wide image loses its right side: 800×600 with
		// newWH 546 scales by 0.91 to 728×546, and only columns 0 to 545 remain.
		canvas.drawCircle(outx, outx, outx, paint);
		PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
		Xfermode xfermode = new PorterDuffXfermode(mode);
		paint.setXfermode(xfermode);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}

	/**
	 * 绘制圆形背景和前景图
	 */
	private Bitmap createImage(Bitmap bitmap) {

		Canvas canvas;
		Bitmap tCircle;
		if (bgBitmap == null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_cover_circle_bg, opts).copy(Bitmap.Config.ARGB_8888, true);
		}
		canvas = new Canvas(bgBitmap);
		tCircle = createCircleImage(bitmap, FGWH);
		// Centres the cover on the background: a 600-pixel background with FGWH 546 gives an
		// offset of 27 on each side.
		int tx = (bgBitmap.getWidth() - FGWH) / 2, ty = (bgBitmap.getHeight() - FGWH) / 2;
		canvas.drawBitmap(tCircle, tx, ty, null);
		// The circle's pixels are already drawn into bgBitmap, so the temporary bitmap can be
		// released.
		if (tCircle != null && !tCircle.isRecycled()) {
			tCircle.recycle();
		}
		// The same bgBitmap instance is returned on every call, so a new cover is drawn over the
		// previous one.
		return bgBitmap;
	}

	private static Bitmap createScaleImage(Bitmap image, int newWidth, int newHeight) {

		Bitmap bitmap = null;
		try {
			int width = image.getWidth();
			int height = image.getHeight();
			float scaleWidth = newWidth * 1.0f / width;
			float scaleHeight = newHeight * 1.0f / (float) height;

			// 为防止图片不缩放变形，下面对缩放比例进行修正
			if (!(scaleWidth > scaleHeight)) {
				scaleWidth = scaleHeight;
			}

			// 缩放比例
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleWidth);

			bitmap = Bitmap.createBitmap(image, 0, 0, width, height, matrix, false);

			int wAfter = bitmap.getWidth();
			int hAfter = bitmap.getHeight();
		} catch (OutOfMemoryError error) {
			error.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Only stored and returned in this class.
	 */
	boolean isRotating = false;

	public void enableRotate(boolean b) {
		isRotating = b;
	}

	public boolean isRotating() {
		return isRotating;
	}

	boolean isRedrawing = false;

	@Override
	protected void onDraw(Canvas c) {
		// super.onDraw is not called, so only the composite is drawn, not any drawable set on the
		// ImageView.
		if (bmp != null) {
			synchronized (matrix) {
				c.drawBitmap(bmp, matrix, null);
			}
		}
	}

	public void setRotateImageBitmap(Bitmap bitmap) {
		bmp = createImage(bitmap);
		// The pivot takes effect on the next matrix update; the current matrix is not reset here.
		x = bmp.getWidth() / 2;
		y = bmp.getHeight() / 2;
		this.invalidate();
	}
}
