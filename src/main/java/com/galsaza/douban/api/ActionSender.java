package com.galsaza.douban.api;

import com.galsaza.app.WAApplication;
import com.galsaza.service.UpnpPlayController;

public class ActionSender {
	
	public void sendAction(String action, String account, ActionCallback callback) {
		// action and account go to setSongsRecord unchanged. Without a service, no call is made.
		UpnpPlayController listener = WAApplication.instance.getServiceListener();
		
		if (listener == null) {
			if (callback != null) {
				callback.onFailure(new Exception("dlna service is null"));
			}
			
			return;
		}
		
		listener.setSongsRecord(action, account, new ActionResultListener(this, callback));
	}
	
}
