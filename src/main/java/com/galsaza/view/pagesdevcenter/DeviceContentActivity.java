/*
 * Shows a list for the current device under an upper-cased title and reloads it on every resume.
 * loadDevices puts up a wait message, schedules DeviceContentHideWaitRunnable ten seconds later,
 * and asks PlaybackHelper for the current device's queue context with a DeviceContentListCallback
 * built on this activity.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.PresetAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.service.PlaybackHelper;

public class DeviceContentActivity extends Activity {
	
	private Button backButton = null;
	private TextView titleView = null;
	
	PresetAdapter adapter;
	ListView deviceList = null;
	
	Handler handler = new Handler();		
	
	public void initViews() {
		backButton = (Button) findViewById(R.id.vback);
		titleView = (TextView) findViewById(R.id.vtitle);
		deviceList = (ListView) findViewById(R.id.vlist);
		titleView.setText(this.getString(R.string.dev_recept).toUpperCase());
		adapter = new PresetAdapter(getApplicationContext());		
	}

	public void setListeners() {
		backButton.setOnClickListener(new DeviceContentBackClickListener(this));
		deviceList.setOnItemClickListener(new DeviceContentItemClickListener(this));
	}
	
	public void initData(){
		
	}

	public void loadDevices() {
		
		WAApplication.instance.showMessageOnUiThread(this, true, getResources().getString(R.string.pleasewait));
		// The 10000 ms delay is posted unconditionally, whether or not the queue request has
		// answered by then.
		handler.postDelayed(new DeviceContentHideWaitRunnable(this), 10000);		
		
		PlaybackHelper.getQueueContextFor(WAApplication.instance.currentDevice, new DeviceContentListCallback(this));
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_dev_content);
		initViews();
		setListeners();
		initData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		loadDevices();
	}
	
	

}
