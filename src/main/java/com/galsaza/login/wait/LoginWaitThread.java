/*
 * Waits for a device to report internet access. Roughly once a second it calls getInfoEx, and
 * ResultListener stores the InternetAccess value in lineStatus. The loop has no early exit, so
 * after about 6 seconds it hides the wait message and tells the callback the result.
 */
package com.galsaza.login.wait;

import android.app.Activity;
import android.content.Context;

import com.galsaza.app.WAApplication;
import com.galsaza.command.wait.WaitCallback;
import com.galsaza.device.DeviceItem;
import com.galsaza.service.ActionInvocationCallback;
import com.galsaza.service.DlnaProviderRegistry;
import com.galsaza.service.UpnpPlayController;

/**
 * 等待设备联网状态的线程，定时获取结果
 */
class LoginWaitThread extends Thread {
	
	/**当前线程运行是否控制标记*/
	private boolean running = true;
	
	/**线程启动开始时间*/
	private long timestart = 0;
	private long timenow = 0;
	
	/**超时时间限制*/
	private long timeout = 6 * 1000;
	/**获取结果间隔时间*/
	private long interval = 1 * 1000;
	
	/**结果回调*/
	WaitCallback callback;
	
	/**
	 * Written by ResultListener and read after the loop; -1 means no answer arrived.
	 */
	private volatile int lineStatus = -1;	//初始值
	
	/**设备实例*/
	private DeviceItem deviceItem;
	/**关闭等待框所用的上下文*/
	Context result;
	/**监听*/
	ActionInvocationCallback listener = new ResultListener(this);
	
	public LoginWaitThread(Context context, DeviceItem deviceItem, WaitCallback callback) {
		this.result = context;
		this.deviceItem = deviceItem;
		this.callback = callback;
	}
	
	/**
	 * 注册结果监听
	 */
	private void onUiRefreshRegistration() {
        if (deviceItem != null) {
        	
        	//获取提供者实例
            UpnpPlayController provide = DlnaProviderRegistry.getInstance().get(deviceItem.uuid);
            // With no device or no controller for its uuid, that round sends nothing.
            if (provide != null) {
            	provide.getInfoEx(listener);
            }
            
        }
    }

	public int getLineStatus() {
		return lineStatus;
	}

	public void setLineStatus(int lineStatus) {
		this.lineStatus = lineStatus;
	}

	@Override
	public void run() {
		super.run();
		
		/**线程启动开始时间*/
		timestart = System.currentTimeMillis();
		
		//启动计时
		while (running) {
			timenow = System.currentTimeMillis();
			
			//超时则退出线程
			if (timenow - timestart > timeout) {
				running = false;
				break;
			}
			
			try {
				// Sleeping before each query, with a 1 s interval and a 6 s timeout, sends about
				// six queries.
				Thread.sleep(interval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			onUiRefreshRegistration();
		}
		
		//关闭等待 
		WAApplication.instance.showMessageOnUiThread((Activity) result, false, null);
		
		int lineResult = getLineStatus();
		
		// Only -1 and 0 count as offline; any other parsed value, even a negative one, reports
		// true.
		if (lineResult == -1 || lineResult == 0) {
			if (callback != null) {
				callback.onResult(false);
			}
		}else{
			if (callback != null) {
				callback.onResult(true);
			}
		}
		
		
	}
	
	
}
