/*
 * Draws a ring of image items around a centre image and turns a press into a selection. init
 * builds the items and places them on the circle; onLayout recentres them in the view. A press on
 * an item locks it, unlocks the rest, vibrates and tells the listener; a press on the centre
 * vibrates and reports a cleared selection. onDraw paints the centre image and, for items whose
 * selected flag is set, their icon and caption, plus an orange line when locked.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nie.showbox.R;

public class RoundSpinView extends View {

	private Paint mPaint = new Paint();
	/**
	 * Replaced by the number of images whenever setupStones runs.
	 */
	private int STONE_COUNT = 5;
	private RoundSpinItem[] mStones;
	private RoundSpinItem mStoneCenter;
	private int mPointX = 0; // 圆心X
	private int mPointY = 0; // 圆心Y
	private int mRadius = 0; // 半径
	private int mDegreeDelta; // 每二个星星间隔角度

	private int selectColor = 0xFFFFFFFF;
	private int unselectColor = 0xFF888888;

	private boolean isSetup = false;

	/**
	 * Only the context is passed on, so the view starts with the defaults of the two-argument
	 * constructor.
	 */
	public RoundSpinView(Context context, int centerX, int centerY, int radius) {
		this(context, null);
	}

	public RoundSpinView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Defaults: centre (100, 100), radius 300, the built-in images, numbered captions and the
		// default centre image.
		init(100, 100, 300, null, null, 0);

	}

	RoundSpinListener onRoundItemClickListener;

	/**
	 * Returns the baseline shift that centres text of this size on y: with top -80 and bottom 20
	 * it is 30; str is not used.
	 */
	public static float GetTextHeightOffY(String str, float nFontSize) {
		Paint paint = new Paint();
		paint.setTextSize(nFontSize);
		FontMetrics FM = paint.getFontMetrics();
		return -FM.bottom + (FM.bottom - FM.top) / 2;
	}

	public static float GetTextWidth(String text, float fontSize) {
		TextPaint paint = new TextPaint();
		paint.setTextSize(fontSize);
		return paint.measureText(text);
	}

	/**
	 * Places each stone at its angle, which setupStones already set 2 degrees below its base
	 * angle, so repeated calls give the same positions. Stones sit mRadius - 50 from the
	 * centre; 0 degrees points right, and angles grow clockwise on screen.
	 */
	private void computeCoordinates() {
		for (int i = 0; i < STONE_COUNT; i++) {

			RoundSpinItem stone = mStones[i];
			stone.offsetX = mPointX + (float) ((mRadius - 50)
					* Math.cos(stone.line * Math.PI / 180));
			stone.offsetY = mPointY + (float) ((mRadius - 50)
					* Math.sin(stone.line * Math.PI / 180));
		}
		mStoneCenter.offsetX = mPointX;
		mStoneCenter.offsetY = mPointY;
	}

	/**
	 * The centre is tested first, so a press inside both boxes counts as the centre; among items
	 * the first in array order wins.
	 */
	private void dispatchRoundItemClick(MotionEvent event) {
		if (containPoint(-1, mStoneCenter, event.getX(), event.getY())) {
			Vibrator vibrator = (Vibrator) getContext().getSystemService(
					Context.VIBRATOR_SERVICE);
			// Pattern {0, 30} with repeat -1 starts at once and vibrates a single time for 30 ms;
			// the app needs the VIBRATE permission.
			vibrator.vibrate(new long[] { 0, 30 }, -1);

			if (onRoundItemClickListener != null) {
				onRoundItemClickListener.onSelectionCleared();
			}
		} else
			for (int i = 0; i < mStones.length; i++) {
				final RoundSpinItem stone = mStones[i];

				if (containPoint(i, stone, event.getX(), event.getY())) {

					// Only one item is locked at a time; invalidate redraws the captions and line
					// in their new state.
					stone.locked = true;
					for (int j = 0; j < mStones.length; j++) {
						if (mStones[j] != stone)
							mStones[j].locked = false;
					}

					this.invalidate();
					Vibrator vibrator = (Vibrator) getContext()
							.getSystemService(Context.VIBRATOR_SERVICE);
					vibrator.vibrate(new long[] { 0, 30 }, -1);

					if (onRoundItemClickListener != null) {
						onRoundItemClickListener.onItemSelected(i);
					}
					break;
				}

			}
	}

	private float getStoneX(float r, float degrees) {
		return mPointX + (float) (r * Math.cos(degrees * Math.PI / 180));
	}

	private float getStoneY(float r, float degrees) {
		return mPointY + (float) (r * Math.sin(degrees * Math.PI / 180));
	}

	private void setupStones(int[] images, String[] imageCaptions,
			int centerImgRes) {
		// Captions, when given, must have at least as many entries as images; an empty images
		// array makes the division below throw.
		STONE_COUNT = images.length;
		mStones = new RoundSpinItem[STONE_COUNT];

		// The first stone is at 60 degrees and each next one is mDegreeDelta further. Five images
		// are 72 degrees apart: 60, 132, 204, 276 and 348, before 2 is subtracted from each.
		int line = 60;
		mDegreeDelta = 360 / (STONE_COUNT);

		for (int i = 0; i < STONE_COUNT; i++) {
			RoundSpinItem stone = new RoundSpinItem(this);

			stone.line = line - 2;

			// Non-positive resource ids leave the icon null, which drawInCenter then skips.
			if (images[i] > 0)
				stone.icon = BitmapFactory.decodeResource(getResources(),
						images[i]);
			// Default captions are "0" plus the number: "01" to "09", then "010".
			if (imageCaptions == null)
				stone.text = "0" + (i + 1);
			else
				stone.text = imageCaptions[i];

			line = line + mDegreeDelta;

			mStones[i] = stone;
		}

		mStoneCenter = new RoundSpinItem(this);
		mStoneCenter.line = 0;
		mStoneCenter.icon = BitmapFactory.decodeResource(getResources(),
				centerImgRes);
	}

	/**
	 * The hit box is a 100 px square centred on the item, edges included; index is not used.
	 */
	boolean containPoint(int index, RoundSpinItem item, float x, float y) {
		float pointX = item.offsetX;
		float pointY = item.offsetY;
		return x >= pointX - 50 && x <= pointX + 50 && y >= pointY - 50
				&& y <= pointY + 50;
	}

	void drawInCenter(Canvas canvas, Bitmap bitmap, float x, float y) {
		if (bitmap != null) {
			int px = bitmap.getWidth();
			int py = bitmap.getHeight();
			// Integer halving: an odd width of 51 puts the image 25 px left of x.
			float left = x - px / 2;// 图片绘制坐标 x
			float top = y - py / 2;// 图片绘制坐标 y
			canvas.drawBitmap(bitmap, left, top, null);
		}
	}

	void drawLineInCenter(Canvas canvas, RoundSpinItem item) {
		if (item.locked) {
			Paint mPaint = new Paint();
			mPaint.setColor(0xFFF4821F);
			mPaint.setStyle(Style.STROKE);
			mPaint.setStrokeWidth(10);

			// The line runs from 50 to 120 px from the view centre along the item's angle,
			// regardless of mRadius.
			float startX = getStoneX(50, item.line);
			float startY = getStoneY(50, item.line);

			float endX = getStoneX(120, item.line);
			float endY = getStoneY(120, item.line);

			canvas.drawLine(startX, startY, endX, endY, mPaint);
		}
	}

	void drawTextInCenter(Canvas canvas, String text, float x, float y,
			boolean locked) {
		// Null or blank captions draw nothing; text is centred on x by Align.CENTER and on y by
		// the offset.
		if ((text != null) && (text.trim().length() > 0)) {
			Paint paint = new Paint();
			float fontSize = 80; // 字体大小
			float offY = GetTextHeightOffY(text, 80);

			paint.setTypeface(Typeface.create(Typeface.SANS_SERIF,
					Typeface.BOLD));
			paint.setFakeBoldText(true);
			paint.setTextSize(fontSize);

			if (locked)
				paint.setColor(getSelectColor());
			else
				paint.setColor(getUnselectColor());

			paint.setTextAlign(Align.CENTER);
			canvas.drawText(text, x, y + offY, paint);
		}
	}

	public int getSelectColor() {
		return selectColor;
	}

	public int getUnselectColor() {
		return unselectColor;
	}

	public RoundSpinView init(int centerX, int centerY, int radius,
			int[] images, String[] desc, int centerImgRes) {
		// onDraw draws nothing while isSetup is false, so the view stays blank until this
		// finishes.
		isSetup = false;

		mPaint.setColor(Color.RED);
		mPaint.setStrokeWidth(2);

		mPointX = centerX;
		mPointY = centerY;
		mRadius = radius;

		if (images == null)
			images = new int[] { R.drawable.icon_wifi_open_1,
					R.drawable.icon_wifi_open_2, R.drawable.icon_wifi_open_3,
					R.drawable.icon_wifi_open_4, R.drawable.icon_wifi_lock_1 };

		// Zero or a negative id selects the default centre image.
		if (centerImgRes <= 0)
			centerImgRes = R.drawable.icon_gb_showbox_timer_circle;
		setupStones(images, desc, centerImgRes);
		computeCoordinates();

		isSetup = true;
		return this;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (isSetup) {
			drawInCenter(canvas, mStoneCenter.icon, mStoneCenter.offsetX,
					mStoneCenter.offsetY);

			for (int i = 0; i < STONE_COUNT; i++) {
				if (mStones[i].selected) {
					drawInCenter(canvas, mStones[i].icon, mStones[i].offsetX,
							mStones[i].offsetY);

					float captionY = mStones[i].offsetY;
					drawTextInCenter(canvas, mStones[i].text,
							mStones[i].offsetX, captionY, mStones[i].locked);

					drawLineInCenter(canvas, mStones[i]);
				}
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// The bounds passed here are in the parent's coordinates; the middle of the view's own
		// width and height is used as the circle centre.
		mPointX = (right - left) / 2;
		mPointY = (bottom - top) / 2;

		computeCoordinates();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Always asks for a 2 * mRadius square, 600 by 600 with the defaults, whatever the parent
		// allows.
		setMeasuredDimension(mRadius * 2, mRadius * 2);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true for ACTION_DOWN keeps the gesture's later events coming here; those go to
		// the base handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			dispatchRoundItemClick(event);
			return true;
		}
		return super.onTouchEvent(event);
	}

	public void setOnRoundItemClickListener(
			RoundSpinListener onRoundItemClickListener) {
		this.onRoundItemClickListener = onRoundItemClickListener;
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
	}

	public void setUnselectColor(int unselectColor) {
		this.unselectColor = unselectColor;
	}

}
