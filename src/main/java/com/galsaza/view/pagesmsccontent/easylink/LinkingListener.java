/*
 * Receives EasyLink callbacks for LinkConfigFragment. Sending progress goes through the fragment's
 * handler to the progress wheel, completion opens LinkCheckSlaveFragment for the reported device,
 * and a timeout shows a message and sends the user to the retry step.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import com.androidwiimusdk.library.smartlinkver2.OnLinkingListener;
import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

/**
 * Receives the progress and result callbacks of EasyLink.
 *
 */
class LinkingListener implements OnLinkingListener {
	final LinkConfigFragment	owner;
	
	LinkingListener(LinkConfigFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onSending(int i, int j) {
		// Posted rather than applied directly, so the wheel changes on the handler's thread; i and
		// j are passed on as progress and total.
		owner.handler.post(new ProgressUpdateTask(this, i, j));
	}

	@Override
	public void onSendFailure(Exception e) {
		
	}

	@Override
	public void onLinkCompleted(String deviceId, String deviceMac) {
		try {
			LinkCheckSlaveFragment slaveFragment	= new LinkCheckSlaveFragment();
			slaveFragment.setTargetId(deviceId);
			slaveFragment.setTargetHost(deviceMac);
			((LinkDeviceAddActivity) owner.getActivity()).showFragment(slaveFragment, true);
		} catch (Exception e) {
			// If building or showing the next page throws, the user is told that linking is over
			// and is returned to the music content.
			e.printStackTrace();
			WAApplication.instance.showMessage(owner.getActivity(), true, 
					owner.getString(R.string.easy_link_over));
			((LinkDeviceAddActivity) owner.getActivity()).returnToMusicContent();
		}
	}

	@Override
	public void onTimeout() {
		WAApplication.instance.showMessageOnUiThread(owner.getActivity(), false, null);
		WAApplication.instance.showMessage(owner.getActivity(), true, owner.getString(R.string.easy_link_timeout));
		owner.retryLink();
	}
}
