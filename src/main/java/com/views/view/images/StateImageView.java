package com.views.view.images;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView that dims its picture while pressed and drops clicks that follow too quickly.
 */
public class StateImageView extends ImageView {

	/**
	 * The listener given to setOnClickListener; DebouncedClickListener forwards to it.
	 */
	View.OnClickListener onClickStateImageViewListener;

	public StateImageView(Context context) {
		super(context);
		init();
	}

	public StateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOnTouchListener(new TouchFeedbackListener(this));
		super.setOnClickListener(new DebouncedClickListener(this));
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		onClickStateImageViewListener = l;
	}
}
