/*
 * Switches the WPS add page to its failed state: the progress bar is reset to zero and hidden, the
 * timeout text is hidden, and the retry button and failure message are shown.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;

import com.nie.showbox.R;

class SlaveSpeakerAddWPSFailedRunnable implements Runnable 
{
	final SlaveSpeakerAddWPSActivity activity;
	SlaveSpeakerAddWPSFailedRunnable(SlaveSpeakerAddWPSActivity l)
	{
		activity = l;
	}
	
	public void run() 
	{
        activity.progressBar.setProgress(0);
        activity.progressBar.setVisibility(View.GONE);
        activity.timeoutText.setVisibility(View.GONE);
        activity.retryButton.setVisibility(View.VISIBLE);
        activity.failedText.setVisibility(View.VISIBLE);
        activity.failedText.setText(R.string.slave_adder_failed);
	}
}
