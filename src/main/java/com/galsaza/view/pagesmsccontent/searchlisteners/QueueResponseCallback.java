/*
 * Handles the reply to a key-mapping request from the singer fragment. Either way, it first hides
 * the wait message and removes every pending callback and message on handler5. On success it
 * parses the QueueContext output into KeySlot items and posts a ShowQueueTask to open the preset
 * dialog. Any exception while parsing ends in onFailure.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import com.galsaza.app.WAApplication;
import com.galsaza.service.ActionInvocationCallback;

import java.util.List;

import org.teleal.cling.model.action.ActionInvocation;

class QueueResponseCallback implements ActionInvocationCallback
{
	QueueResponseCallback(TtpodSingerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Throwable throwable)
	{
	    WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
	    // A null token removes all pending callbacks and messages, not just one.
	    fragment.handler5.removeCallbacksAndMessages(null);
	}

	@Override
	public void onSuccess(ActionInvocation actionresponse)
	{
		List<org.teleal.cling.support.c.a.c.KeySlot> items;
	    WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
	    fragment.handler5.removeCallbacksAndMessages(null);
	    try
	    {
	        items = org.teleal.cling.support.c.a.c.KeyMappingXml.a(actionresponse.b().get("QueueContext").toString());
	        if (fragment.handler5 != null)
	        	fragment.handler5.post(new ShowQueueTask(this, items));
	    }
	    catch (Exception exception)
	    {
	    	// A parse failure ends the same way as a failed request, so no dialog is shown.
	    	onFailure(exception);
	    }
	}

	final TtpodSingerFragment fragment;
}
