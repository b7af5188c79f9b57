package com.galsaza.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives every TextView under a view group the app's sans-serif font, keeping each view's own
 * style (bold, italic).
 */
public class ViewUtils {

	public static void initViewTree(ViewGroup group) {
		if (group == null)
			return;
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof ViewGroup) {
				initViewTree((ViewGroup) child);
			} else if (child instanceof TextView) {
				TextView text = (TextView) child;
				Typeface current = text.getTypeface();
				int style = current != null ? current.getStyle() : Typeface.NORMAL;
				text.setTypeface(Typeface.create(Typeface.SANS_SERIF, style));
			}
		}
	}
}
