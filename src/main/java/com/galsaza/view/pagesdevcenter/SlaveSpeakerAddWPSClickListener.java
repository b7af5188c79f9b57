/*
 * Dispatches clicks on the WPS add page: cancel calls cancelWps, retry calls retryWps, and the
 * finish text closes the page through ActivityStack with a left-push transition. Any other view is
 * ignored.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;

import com.nie.showbox.R;
import com.galsaza.app.ActivityStack;

class SlaveSpeakerAddWPSClickListener
    implements View.OnClickListener
{

    final SlaveSpeakerAddWPSActivity activity;

    SlaveSpeakerAddWPSClickListener(SlaveSpeakerAddWPSActivity slavespeakeraddwpsactivity)
    {
        activity = slavespeakeraddwpsactivity;
    }

    public void onClick(View view)
    {
        if(view == activity.cancelButton)
        {
        	activity.cancelWps();
        } else if(view == activity.retryButton)
        {
        	activity.retryWps();
        } else if(view == activity.finishText)
        {
        	ActivityStack.getInstance().finishActivity(activity);
        	activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }
}
