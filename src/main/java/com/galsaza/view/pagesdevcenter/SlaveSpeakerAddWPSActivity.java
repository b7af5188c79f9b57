/*
 * Runs a WPS pairing countdown for adding a slave speaker to the current device. onCreate sets up
 * the views, registers a receiver for the "slave_add" and "slave_rm" broadcasts and calls
 * startCountdown, which switches the device into WPS server mode and schedules
 * SlaveSpeakerAddWPSProgressTask every second on a Timer. checkTimeout, cancelWps and onDestroy
 * each stop that Timer while holding this activity's monitor, so their cancel-and-null steps never
 * interleave; retryWps starts a fresh countdown.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.command.DeviceAliasDao;
import com.galsaza.command.ListCallback;
import com.galsaza.command.MultiroomApi;
import com.galsaza.device.DeviceItem;
import com.galsaza.utils.ViewUtils;
import com.galsaza.utils.VolumeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class SlaveSpeakerAddWPSActivity extends Activity {
	ImageView cancelButton;
	ImageView retryButton;
	ProgressBar progressBar;

	TextView timeoutText;
	TextView failedText;
	TextView finishText;

	DeviceAliasDao deviceStore = new DeviceAliasDao();
	List<DeviceItem> devices = new ArrayList<DeviceItem>();
	
	View.OnClickListener clickListener = new SlaveSpeakerAddWPSClickListener(this);
	ListCallback statusListener = new SlaveSpeakerAddWPSCallback(this);
	
	Handler handler = new Handler();
	
	Timer timer = new Timer();	
	
	long timeoutSeconds = 120;
	long startTime = 0;
	
	String lastWpsState = "";
	
	private void startCountdown() {
		if(timer == null) {
			// A cancelled Timer cannot take new tasks, so after a cancel the field is null and a
			// retry builds a new one here.
			timer = new Timer();
		}
		
		progressBar.setProgress(0);
		progressBar.setVisibility(View.VISIBLE);
		timeoutText.setVisibility(View.VISIBLE);
		failedText.setVisibility(View.INVISIBLE);
		
		MultiroomApi.enableWpsServerMode(WAApplication.instance.currentDevice);
				
		startTime = System.currentTimeMillis();
		// startTime is taken just before scheduling; the task runs at once and then every 1000 ms,
		// and checkTimeout measures elapsed time from startTime.
		timer.schedule(new SlaveSpeakerAddWPSProgressTask(this), 0, 1000);		
	}

	final void retryWps() {
		startCountdown();
		// A retry restarts from zero progress with a new start time and hides the retry button.
		retryButton.setVisibility(View.GONE);
	}

	final void cancelWps() {
		synchronized(this) {
			if(timer != null) {
				timer.cancel();
				timer = null;			
			}
		}
		
		// The Timer is stopped before the device is told to cancel WPS and the page closes with
		// the slide-left transition.
		MultiroomApi.cancelWps(WAApplication.instance.currentDevice);
				
		ActivityStack.getInstance().finishActivity(this);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	synchronized final boolean checkTimeout() {
		long duration = (System.currentTimeMillis() - startTime);
		// 120 seconds become 120000 ms: at 119999 ms after start this returns false, from 120000
		// ms on it stops the Timer and returns true.
		if(duration >= timeoutSeconds * 1000) {
			if(timer != null) {
				timer.cancel();
				timer = null;			
			}
			
			// Posted to handler, created with the activity, so the failure runnable runs on that
			// thread rather than the caller's.
			handler.post(new SlaveSpeakerAddWPSFailedRunnable(this));
						
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		Log.v("wps", "wps:onPause");
	}

	public void initViews() {
		cancelButton = (ImageView) findViewById(R.id.vcancel);
		retryButton = (ImageView) findViewById(R.id.vretry);
		progressBar = (ProgressBar) findViewById(R.id.vprog);
		
		timeoutText = (TextView) findViewById(R.id.vdevice_select_timeout);
		failedText = (TextView) findViewById(R.id.vdevice_select_failed);
		finishText = (TextView) findViewById(R.id.vfinish);
	}

	public void setListeners() {
		cancelButton.setOnClickListener(clickListener);
		retryButton.setOnClickListener(clickListener);
		finishText.setOnClickListener(clickListener);
	}
	
	public void setupWindow() {
		ViewUtils.initViewTree((ViewGroup) getWindow().getDecorView());

		VolumeUtils.useMediaVolume(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// After the default back handling, a click on finishText is simulated so its listener also
		// runs.
		finishText.performClick();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_slave_speaker_add_wps);

		initViews();
		setListeners();
		setupWindow();
		
		retryButton.setVisibility(View.GONE);
		timeoutText.setVisibility(View.VISIBLE);
		failedText.setVisibility(View.INVISIBLE);
		finishText.setVisibility(View.GONE);
		
		progressBar.setMax((int) timeoutSeconds);
		ActivityStack.getInstance().addActivity(this);		
		
		IntentFilter intentFilter = new IntentFilter();   
	    intentFilter.addAction("slave_add");   
	    intentFilter.addAction("slave_rm");   
	    this.registerReceiver(slaveReceiver, intentFilter); 
		
		Log.v("wps", "wps:onCreate");
		
		startCountdown();		
	}

	BroadcastReceiver slaveReceiver = new SlaveSpeakerAddWPSReceiver(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().remove(this);
		// Unregistering pairs with the registration in onCreate; the Timer is then stopped under
		// the same lock checkTimeout holds.
		this.unregisterReceiver(slaveReceiver); 
		synchronized(this) {
			if(timer != null) {
				timer.cancel();
				timer = null;
			}
		}
		Log.v("wps", "wps:onDestroy");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:			
			return super.onKeyDown(keyCode, event);
		default:
			return super.onKeyDown(keyCode, event);
		}
		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		lastWpsState = "";
		Log.v("wps", "wps:onResume");
	}	
}
