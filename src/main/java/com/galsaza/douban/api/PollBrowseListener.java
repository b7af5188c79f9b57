/*
 * Receives each queue browse made by PlayListPoller. Any failure stops polling and reports
 * "browseTotalExpired". On success, polling stops and the item is passed on only when its trimmed
 * status, which must be non-null, is non-empty and not "0"; a blank status or " 0 " keeps polling.
 */
package com.galsaza.douban.api;

import com.galsaza.service.MediaInfoCallback;

import org.teleal.cling.support.c.a.b.d.b;

/**
 * 轮询监听
 */
class PollBrowseListener implements MediaInfoCallback {
	
	final PlayListPoller playListPoller;
	
	PollBrowseListener(PlayListPoller pollListener) {
		playListPoller = pollListener;
	}

	@Override
	public void onFailure(Throwable throwable) {
		//关闭poll线程
		playListPoller.stopPolling();
		
		if (playListPoller.callback != null) {
			playListPoller.callback.onFailure(new Exception("browseTotalExpired"));
		}
	}

	@Override
	public void onSuccess(b item) {
		
		String total = item.status;
		
		if (!total.trim().equals("0") && total.trim().length() > 0) {
			//关闭poll线程
			playListPoller.stopPolling();
			
			if (playListPoller.callback != null) {
				playListPoller.callback.onSuccess(item);
			}
		}
		
		
	}

}
