/*
 * Sends the account to the UPnP controller as a playlist document and queries the controller's
 * queue entries, fetching the controller from WAApplication on each call. When no controller is
 * available, each method reports failure to its callback instead.
 */
package com.galsaza.pandora;

import com.galsaza.app.WAApplication;
import com.galsaza.service.QueueCallback;
import com.galsaza.service.UpnpPlayController;

public class PandoraManager {
	/**
	 * Used as the ListName of the generated playlist.
	 */
	final String listName = "Pandora";

	public PandoraManager() {
		super();
	}
	
	/**
	 * 生成 Pandora play list xml
	 * @param username
	 * @param password
	 * @param proxy
	 * @return
	 */
	private String buildPlaylistXml(String username, String password,
			String proxy) {
		// TrackNumber, Quality and UpdateTime are fixed at 0; only proxy, username and password
		// vary, and each passes through escapeXml.
		return "<?xml version=\"1.0\"?><PlayList>" + "<ListName>" + listName
					+ "</ListName>" + "<ListInfo><TrackNumber>" + 0
					+ "</TrackNumber>"
					+ "<SearchUrl>tuner.pandora.com</SearchUrl>"
					+ "<Quality>" + 0 + "</Quality>"
					+ "<UpdateTime>" + 0 + "</UpdateTime>"
					+ "<Http_proxy>" + escapeXml(proxy) + "</Http_proxy>"
					+ "<Login_username>" + escapeXml(username) + "</Login_username><Login_password>" + escapeXml(password) +"</Login_password>" 
					+ "</ListInfo>"
				+ "</PlayList>";

	}

	/**
	 * String.valueOf turns null into the text null; for example, a<b&c becomes a&lt;b&amp;c.
	 */
	private static String escapeXml(String value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			switch (ch) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(ch);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Passes the caller's callback straight to the controller, or reports an
	 * IllegalArgumentException when no controller exists.
	 */
	public void queryBrowseTotal(QueueCallback callback) {
		UpnpPlayController serviceListener = WAApplication.instance.getServiceListener();
		if (serviceListener == null) {
			if (callback != null) {
				callback.onFailure(new IllegalArgumentException(" dlna service provider is null"));
			}
		} else {
			serviceListener.browseQueueEntries(callback);
		}
	}
	
	

	/** 发送登录验证
	 * @param username
	 * @param password
	 * @param proxy
	 * @param callback
	 */
	public void backupAccount(String username, String password,
			String proxy, PandoraCallback callback) {
		UpnpPlayController serviceListener = WAApplication.instance.getServiceListener();
		if (serviceListener == null) {
			if (callback != null) {
				callback.onFailure(new Exception("dlna service is null"));
			}
		} else {
			// On success, PandoraBackupCallback starts the polling that confirms the login.
			serviceListener.backUpQueue(buildPlaylistXml(username, password, proxy),
					new PandoraBackupCallback(this, callback));
		}
	}
	
	
}
