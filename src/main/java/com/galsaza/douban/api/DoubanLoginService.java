/*
 * Handles Douban login against the device's DLNA service. login builds a PlayList XML with the
 * escaped credentials and auto-generate settings, sends it through backUpQueue, and on success
 * LoginResultListener starts a PlayListPoller that reports the outcome. logout only browses the
 * queue items. Both methods report a missing service straight to the callback and stop there.
 */
package com.galsaza.douban.api;

import android.text.TextUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.service.MediaInfoCallback;
import com.galsaza.service.UpnpPlayController;

public class DoubanLoginService {

	final String account = "Douban";

	private String buildLoginXml(String username, String password,
			int autoGeneratePlayList, int maxStationForAutoGenerate) {

		// ListName is fixed to Douban, TrackNumber, Quality and UpdateTime are sent as 0, and both
		// ints are written as decimal text.
		String strXML = "<?xml version=\"1.0\"?><PlayList>" + "<" + "ListName"
				+ ">Douban</" + "ListName" +

				"><ListInfo><SearchUrl>http://www.douban.com</SearchUrl><TrackNumber>0</TrackNumber><Quality>0</Quality><" +
				"UpdateTime>0" + "</" + "UpdateTime" + ">" + "<" +
				"AutoGenerate>" + autoGeneratePlayList + "</" + "AutoGenerate" +
				">" + "<" + "StationLimit>" + maxStationForAutoGenerate + "</" +
				"StationLimit" + ">" +

				"<" + "Login_username>" + escapeXml(username) + "</" + "Login_username" +
				">" + "<" + "Login_password>" + escapeXml(password) + "</" +
				"Login_password" + ">" +

				"</ListInfo></PlayList>";

		return strXML;
	}

	/**
	 * 转义XML特殊字符，null保持不变
	 */
	private static String escapeXml(String value) {
		// htmlEncode turns a password such as a<b into a&lt;b so it cannot break the XML. A null
		// value stays null, and the concatenation above then writes it as the text null.
		return value == null ? null : TextUtils.htmlEncode(value);
	}
	
	/**
	 * 浏览队列信息
	 * @param callback
	 */
	public void logout(MediaInfoCallback callback) {
		UpnpPlayController provider = WAApplication.instance.getServiceListener();
		
		if (provider == null) {
			if (callback != null) {
				callback.onFailure(new IllegalArgumentException(" dlna service provider is null"));
			}
			
			return;
		}
		
		// The browse result goes directly to the caller's callback; no polling starts here.
		provider.browseQueueItems(callback);
	}

	/**
	 * 创建豆瓣播放列表，触发备份队列
	 */
	public void login(String username, String password, int autoGeneratePlayList, int maxStationForAutoGenerate, MediaInfoCallback callback) {
		UpnpPlayController listener = WAApplication.instance.getServiceListener();
		
		if (listener == null) {
			if (callback != null) {
				callback.onFailure(new Exception("dlna service is null"));
			}
			
			return;
		}
		
		String xml = buildLoginXml(username, password, autoGeneratePlayList, maxStationForAutoGenerate);
		
		listener.backUpQueue(xml, new LoginResultListener(this, callback));
	}
}
