/*
 * Swaps the fragment shown in LinkDeviceAddActivity's add-device frame, optionally recording the
 * change on the back stack.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.nie.showbox.R;

class ReplaceFragmentTask implements Runnable {
	final LinkDeviceAddActivity	activity;
	final Fragment 				fragment;
	final boolean 				addToBackStack;
	
	ReplaceFragmentTask(LinkDeviceAddActivity activity, 
			Fragment fragment, boolean addToBackStack) {
		this.activity			= activity;
		this.fragment			= fragment;
		this.addToBackStack 	= addToBackStack;
	}
	
	@Override
	public void run() {
		FragmentTransaction transaction = activity.getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.vlink_add_frame, fragment);
		if (addToBackStack) {
			// When the change is on the back stack, the back key restores the previous step's
			// fragment; without it, the replaced fragment cannot be returned to that way.
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}
}
