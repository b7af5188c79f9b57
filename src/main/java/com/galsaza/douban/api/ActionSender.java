package com.galsaza.douban.api;

import com.galsaza.app.WAApplication;
import com.galsaza.service.UpnpPlayController;

public class ActionSender {
	
	public void sendAction(String action, String account, ActionCallback callback) {
		// account is the song id, sent first, and action second (SetSongsRecord SongID, Action).
		// Without a service, no call is made.
		UpnpPlayController listener = WAApplication.instance.getServiceListener();
		
		if (listener == null) {
			if (callback != null) {
				callback.onFailure(new Exception("dlna service is null"));
			}
			
			return;
		}
		
		listener.setSongsRecord(account, action, new ActionResultListener(this, callback));
	}
	
}
