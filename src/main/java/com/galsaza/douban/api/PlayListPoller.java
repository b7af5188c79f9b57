/*
 * Background thread started after a successful login request. It browses the device queue every 2
 * seconds until PollBrowseListener sees a non-zero total or 60 seconds pass. Each browse is
 * asynchronous, so replies may still arrive after polling stops. The callback is failed on timeout
 * or when the service disappears.
 */
package com.galsaza.douban.api;

import com.galsaza.app.WAApplication;
import com.galsaza.service.MediaInfoCallback;
import com.galsaza.service.UpnpPlayController;

/**
 * 登入结果轮询线程，轮询间隔2秒，超时60秒
 */
class PlayListPoller extends Thread {
	final DoubanLoginService loginService;
	/**当前线程运行是否控制标记*/
	private volatile boolean running = true;
	/**线程启动开始时间*/
	private long timestart = 0;
	/**超时时间*/
	private long timeout = 1000 * 60;	//60秒
	private long timenow = 0;
	
	MediaInfoCallback callback;

	public PlayListPoller(DoubanLoginService douLService, MediaInfoCallback _callback) {
		super();
		loginService = douLService;
		callback = _callback;
	}

	/**
	 * 注册队列结果监听
	 */
	private void pollOnce() {
		UpnpPlayController serviceListener = WAApplication.instance.getServiceListener();
		
		if (serviceListener == null) {
			if (callback != null) {
				callback.onFailure(new Exception("dlna service is null"));
			}
			
			//关闭线程
			stopPolling();
			
			return;
		}
		
		serviceListener.browseQueueItems(new PollBrowseListener(this));
	}
	
	public void stopPolling(){
		running = false;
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
			boolean isOut = (timenow - timestart) > timeout;
			
			if (isOut) {
				stopPolling();
				
				//超时回调
				if (callback != null) {
					callback.onFailure(new Exception("time out"));
				}
				
				return;
			}
			
			pollOnce();
			
			try {
				// An interrupt only cuts the current sleep short; the loop keeps going until
				// running is cleared.
				sleep(1000 * 2);	//每隔2秒获取一次	
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		
		
	}
	

}
