/*
 * Darkens a bitmap in place by painting translucent dark grey over its whole area twice, then
 * returns that same bitmap.
 */
package com.galsaza.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class BitmapOverlay {
	public static Bitmap applyDarkOverlay(Bitmap source){
		Bitmap bmp=Bitmap.createBitmap(source);
		// The Canvas draws into source itself, so source must be mutable or the constructor
		// throws.
		Canvas canvas=new Canvas(source);
		Paint paint=new Paint();
		int w=source.getWidth();
		int h=source.getHeight();
		paint.setColor(Color.parseColor("#202020"));
		paint.setAlpha(75);
		canvas.drawRect(0, 0, w, h, paint);
		canvas.drawColor( Color.parseColor("#7f202020"));
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return source;
	}
}
