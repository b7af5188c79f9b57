/*
 * TimerTask that makes the same call as HideLoadingRunnable when its timer fires:
 * showMessageOnUiThread with false and null, which hides the wait message.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

class HideLoadingTimerTask extends TimerTask
{
	HideLoadingTimerTask(TtpodSingerFragment fragment)
	{
		this.fragment = fragment;
	}
	
    @Override
    public void run()
    {
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
    }

	final TtpodSingerFragment fragment;
}
