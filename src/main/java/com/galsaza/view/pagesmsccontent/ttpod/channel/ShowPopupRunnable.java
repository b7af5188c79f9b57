/*
 * Shows the fragment's preset popup centered on contentView and fills it with the parsed slots. It
 * does so only when openPopup has created the popup and it is not already showing.
 */
package com.galsaza.view.pagesmsccontent.ttpod.channel;

import android.view.Gravity;

import java.util.List;

class ShowPopupRunnable implements Runnable {
	final QueueCallback callback;
	final List list;

	ShowPopupRunnable(QueueCallback c, List list) {
		super();

		this.callback = c;
		this.list = list;
	}

	public void run() {
		if (callback.fragment.popup != null && !callback.fragment.popup.isShowing()) {
			callback.fragment.popup.showAtLocation(callback.fragment.contentView, Gravity.CENTER, 0, 0);
			callback.fragment.popup.setItems(list);
		}
	}

}
