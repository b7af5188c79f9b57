/*
 * Switches the WPS add page to its success state. The finish text and success message are shown,
 * and retry and cancel are removed. The progress bar and timeout text are hidden but keep their
 * layout space.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;

import com.nie.showbox.R;

class SlaveSpeakerAddWPSSuccessRunnable implements Runnable 
{
	final SlaveSpeakerAddWPSCallback listener;
	SlaveSpeakerAddWPSSuccessRunnable(SlaveSpeakerAddWPSCallback l)
	{
		listener = l;
	}
	
	public void run() 
	{
		listener.activity.finishText.setVisibility(View.VISIBLE);
		listener.activity.retryButton.setVisibility(View.GONE);
		listener.activity.cancelButton.setVisibility(View.GONE);
		
		listener.activity.progressBar.setVisibility(View.INVISIBLE);
		listener.activity.timeoutText.setVisibility(View.INVISIBLE);
		listener.activity.failedText.setVisibility(View.VISIBLE);
		listener.activity.failedText.setText(R.string.slave_adder_ok);
	}
}
