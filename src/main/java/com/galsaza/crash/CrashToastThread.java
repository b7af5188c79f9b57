/*
 * Shows the crash error toast from a new thread, which must prepare and run its own Looper because
 * Toast needs one on the calling thread.
 */
package com.galsaza.crash;

import android.os.Looper;
import android.widget.Toast;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

class CrashToastThread extends Thread {

	final CrashHandler owner;
	
	CrashToastThread(CrashHandler owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(owner.context, WAApplication.instance.getResources().getString(R.string.txt_msg_error), Toast.LENGTH_SHORT).show();
		Looper.loop();
	}
}
