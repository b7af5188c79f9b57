/*
 * Draws the drawable through a BitmapShader inside a circle of getInnerCircleRadius, centred in
 * the padded content area and scaled so the bitmap's shorter side equals the diameter. A drawable
 * is turned into a bitmap first: a BitmapDrawable's own bitmap is used, and any other drawable is
 * rendered at its intrinsic size. A type other than TYPE_CIRCLE, a missing drawable or a zero
 * radius falls back to ImageView's own drawing.
 */
package com.views.view.images.roundimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its picture cropped to the largest centred circle (type 0). Other types
 * draw the picture as a plain ImageView does.
 */
public class RoundImageView extends ImageView {

	public static final int TYPE_CIRCLE = 0;

	private int type = TYPE_CIRCLE;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setType(int type) {
		this.type = type;
		invalidate();
	}

	/**
	 * Radius of the circle the picture is drawn in: half the shorter side, less the padding.
	 */
	public int getInnerCircleRadius() {
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		// Example: 120x80 content gives a minimum of 80 and a radius of 40; the max keeps the
		// result at 0 when padding exceeds the view.
		return Math.max(Math.min(w, h) / 2, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int radius = getInnerCircleRadius();
		if (type != TYPE_CIRCLE || drawable == null || radius == 0) {
			super.onDraw(canvas);
			return;
		}
		Bitmap bitmap = toBitmap(drawable);
		if (bitmap == null) {
			// A drawable without an intrinsic size, such as a plain colour, yields no bitmap, so
			// nothing is drawn at all.
			return;
		}
		// Centre-crop: the shorter side of the bitmap fills the circle's diameter.
		float scale = (radius * 2f) / Math.min(bitmap.getWidth(), bitmap.getHeight());
		float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		shaderMatrix.setScale(scale, scale);
		// Moves the scaled bitmap so its centre lands on the circle's centre. For example, a
		// 200x100 bitmap with radius 40 scales by 0.8 to 160x80 and is offset by cx-80, cy-40.
		shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(shaderMatrix);
		paint.setShader(shader);
		canvas.drawCircle(cx, cy, radius, paint);
	}

	private static Bitmap toBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		if (w <= 0 || h <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
