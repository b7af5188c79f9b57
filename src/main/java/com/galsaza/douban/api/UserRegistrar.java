/*
 * Sends an account and password to the device's registerUser action, and RegisterResultListener
 * reports the outcome. Without a service, the callback fails at once and nothing is sent.
 */
package com.galsaza.douban.api;

import com.galsaza.app.WAApplication;
import com.galsaza.service.UpnpPlayController;

public class UserRegistrar {

	public void registerUser(String account, String pwd,
			RegisterCallback callback) {
		
		UpnpPlayController listener = WAApplication.instance
				.getServiceListener();
		if (listener == null) {
			if (callback != null) {
				callback.onFailure(new Exception("dlna service is null"));
			}

			return;
		}

		/**
		 * 注册用户返回结果 
		 */
		listener.registerUser(account, pwd, new RegisterResultListener(this, callback));
	}
	
}
