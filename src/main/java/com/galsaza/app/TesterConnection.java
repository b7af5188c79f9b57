/*
 * Implements ServiceConnection for ServiceTester, which creates one instance in its
 * serviceConnection field and passes itself to the constructor.
 */
package com.galsaza.app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class TesterConnection implements ServiceConnection {
	final ServiceTester tester;

	TesterConnection(ServiceTester tester) {
		this.tester = tester;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {

	}

	@Override
	public void onServiceDisconnected(ComponentName name) {

	}
}
