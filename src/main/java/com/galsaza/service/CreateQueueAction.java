/*
 * Sends CreateQueue for a queue context and, once the device reports success, chains two more
 * requests through the controller. It first starts playback of queueId at playIndex, then appends
 * tracks using queueName as the append context. On failure it only logs after the superclass
 * handler, so neither follow-up request is sent.
 */
package com.galsaza.service;

import android.util.Log;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.CreateQueue;

class CreateQueueAction extends CreateQueue
{
	final int playIndex;
	final String queueId;
	final String queueName;	
	final UpnpPlayController controller;
	
	CreateQueueAction(UpnpPlayController controller, Service service, String queueContext, String queueName,
			String queueId, int playIndex)
	{
		super(service, queueContext);
		this.controller = controller;
		this.queueName = queueName;
		this.queueId = queueId;
		this.playIndex = playIndex;		
	}
	
	@Override
	public void a(org.teleal.cling.model.action.ActionInvocation response)
	{
		// The superclass handler runs before the chained requests are issued.
		super.a(response);
		Log.i("PlayQueue", "Create Queue Action Success:" + queueName);
		controller.playQueueWithIndex(queueId, new org.teleal.cling.model.types.UnsignedIntegerFourBytes(playIndex));
		// Issued right after the play request is handed off, not after that request completes.
		controller.appendTracks(queueName);
	}
	
	@Override
	public void a(org.teleal.cling.model.action.ActionInvocation response, org.teleal.cling.model.message.UpnpResponse error, String message)
	{
		super.a(response, error, message);
		Log.i("PlayQueue", "Create Queue Action Failed");
	}
};
