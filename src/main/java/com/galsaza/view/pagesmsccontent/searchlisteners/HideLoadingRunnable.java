/*
 * Runnable that hides the wait message for the singer fragment's activity by passing false with a
 * null message.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import com.galsaza.app.WAApplication;

class HideLoadingRunnable implements Runnable
{
	HideLoadingRunnable(TtpodSingerFragment fragment)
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
