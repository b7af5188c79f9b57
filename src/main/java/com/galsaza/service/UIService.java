/*
 * Android bound service that returns a LocalBinder built around itself and starts a
 * ServiceKeepAliveThread for this instance in onCreate. The running flag is true from
 * construction, set true again in onCreate and false in onDestroy. The other fields hold song,
 * device and playback display state with their starting defaults.
 */
package com.galsaza.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.galsaza.device.AlbumInfo;

public class UIService extends Service{
	private LocalBinder binder= new LocalBinder(this);
	/**
	 * Package-visible, so other classes in this package can read the service's running state.
	 */
	boolean running = true;
	
	private int state=0;
	private int initialState = 1;
	
	
	private String songName = "";
	private boolean shuffle = false;
	private String deviceName = "";
	private int position = 0;
	private String playStatus = "STOPPED";
	public AlbumInfo localSongs = new AlbumInfo();
	public AlbumInfo remoteSongs = new AlbumInfo();
	private String localSongListName = "SONGLIST-LOCAL";
	private String searchText = "";
	
	public UIService(){
		super();
		Log.v("UIService", " UIService Make");
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		Log.v("UIService", " UIService onBind");
		return binder;
	}
	@Override
	public void onCreate(){
		super.onCreate();
		// Logged before the assignment below, so this shows the value the flag had on entry.
		Log.v("UIService", " UIService onCreate" + ",isRunning="+running);
		running = true;
		// A new thread is started on each onCreate and is given this service instance.
		new ServiceKeepAliveThread(this).start();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		Log.v("UIService", " UIService onDestroy");
		
		running = false;
		
	}
	
	@Override
	public void onStart(Intent intent,int startId){
		super.onStart(intent, startId);
		Log.v("UIService", " UIService onStart");
	}
}
