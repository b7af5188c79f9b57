package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.view.Gravity;

import java.util.List;

/**
 * Opens the preset dialog centred on contentView and fills it with the parsed queue.
 */
class ShowQueueTask implements Runnable
{
	ShowQueueTask(QueueResponseCallback queueresponsecallback, List list)
	{
		callback = queueresponsecallback;
		items = list;
	}

	@Override
	public void run()
	{
		// Skipped when the dialog is missing or already open. A second reply therefore never
		// reloads a dialog that is showing.
		if (callback.fragment.presetDialog != null && !callback.fragment.presetDialog.isShowing())
		{
			callback.fragment.presetDialog.showAtLocation(callback.fragment.contentView, Gravity.CENTER, 0, 0);
			callback.fragment.presetDialog.setItems(items);
		}
	}

	final QueueResponseCallback callback;
	final List items;
}
