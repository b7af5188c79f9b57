/*
 * Shows the device-settings layout and makes its device-name text view a single line that can
 * scroll. It also creates a TesterConnection and passes itself to it.
 */
package com.galsaza.app;

import android.app.Activity;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.nie.showbox.R;

public class ServiceTester extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_about_device_settings);

		TextView vName = (TextView) this.findViewById(R.id.vdev_name);
		vName.setSingleLine(true);
		// The movement method lets a name longer than the view scroll inside its single line.
		vName.setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	final ServiceConnection serviceConnection = new TesterConnection(this);
}
