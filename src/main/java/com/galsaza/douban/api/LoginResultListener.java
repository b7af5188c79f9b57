/*
 * Handles the reply to the login backUpQueue call. A failure goes straight to the caller's
 * callback. On success it starts a new PlayListPoller thread, which later reports the result to
 * that same callback.
 */
package com.galsaza.douban.api;

import com.galsaza.service.ActionInvocationCallback;
import com.galsaza.service.MediaInfoCallback;

import org.teleal.cling.model.action.ActionInvocation;

class LoginResultListener implements ActionInvocationCallback {

	final DoubanLoginService loginService;
	final MediaInfoCallback callback;

	LoginResultListener(DoubanLoginService douService, MediaInfoCallback _callback) {
		loginService = douService;
		callback = _callback;
	}

	@Override
	public void onFailure(Throwable throwable) {
		if (callback != null) {
			callback.onFailure(throwable);
		}
	}

	@Override
	public void onSuccess(ActionInvocation response) {
		
		//启动线程轮询
		new PlayListPoller(loginService, callback).start();
	}

	
}
