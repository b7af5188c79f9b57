/*
 * Receives getInfoEx replies for LoginWaitThread and copies an InternetAccess entry, parsed as an
 * int, into its lineStatus.
 */
package com.galsaza.login.wait;

import com.galsaza.service.ActionInvocationCallback;

import java.util.Map;

import org.teleal.cling.model.action.ActionInvocation;

/**
 * 设备联网状态监听
 */
class ResultListener implements ActionInvocationCallback{
	
	final LoginWaitThread waitThread;
	
	ResultListener(LoginWaitThread myThread) {
		waitThread = myThread;
	}

	/**
	 * Failures are ignored, so if no reply succeeds, lineStatus stays -1 and the wait ends with
	 * false.
	 */
	@Override
	public void onFailure(Throwable throwable) {
		
	}

	@Override
	public void onSuccess(ActionInvocation response) {
		Map map;
		
		try {
			map = response.b();
			
			if (map.containsKey("InternetAccess")) {
				Object netObject = map.get("InternetAccess");
				// A non-numeric value throws here and is swallowed, keeping the earlier status.
				int status = Integer.parseInt(netObject.toString());
				waitThread.setLineStatus(status);
			}

		} catch (Exception e) {
		}
		
	}

}
