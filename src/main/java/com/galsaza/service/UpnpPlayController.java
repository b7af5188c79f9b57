package com.galsaza.service;

import android.content.Intent;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceListManager;
import com.galsaza.device.DeviceState;
import com.galsaza.utils.SourceHolder;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.meta.Action;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.SeekMode;

/**
 * Sends UPnP actions for one DeviceItem, resolving its Device again before every call.
 */
public class UpnpPlayController
{
	boolean stopped=false;
	
	Timer refreshTimer;

	public SourceHolder helper;
	
	private int lastIndex;

	
	Timer statusTimer;
	
	int pendingCount;
	private int maxRetries;
	
	private final ActionResultCallback errorHandler;
	int retryCount;
	private final int queueType;
	
	/**
	 * Both counters are volatile, so writes made from one thread are visible to other threads,
	 * such as the timer threads.
	 */
	volatile int seekCount;
	

	volatile int playbackState;
	
	
	final String serviceId="urn:wiimu-com:serviceId:PlayQueue";
	Device device;
	DeviceItem deviceInfo;
	
	int refreshCycle=0;
	int queueCycle=0;
	final int maxCycle=4;
	
	
	private final int retryLimit = 2;

	/**
	 * Does nothing if the UPnP service is not ready or the callback is null, and then no result
	 * callback ever fires.
	 */
	private void runOnControlPoint(org.teleal.cling.controlpoint.a paramActionCallback)
	{
		if ((WAApplication.instance.upnpService != null) && (paramActionCallback != null))
			WAApplication.instance.upnpService.b().a(paramActionCallback);
	}
	
	public UpnpPlayController(DeviceItem paramDeviceItem)
	{
		helper = new SourceHolder();
		queueType  = 2;
		pendingCount=0;
		errorHandler=new DefaultActionResultCallback(this);
		retryCount=0;
		maxRetries=10;
		lastIndex=-1;
		
		deviceInfo = paramDeviceItem;
	}


	/**
	 * Sends GetControlDeviceInfo without a controller instance. Any exception while looking up the
	 * service is passed to onFailure. If the UPnP service argument is null, nothing is sent and
	 * the callback is never called.
	 */
	public static void requestDeviceInfo(Device paramDevice, AndroidUpnpService paramAndroidUpnpService, ActionResultCallback paramActionResultCallback)
	{
		try
		{
			Service localService = paramDevice.b(new org.teleal.cling.model.types.ac("RenderingControl"));
			localService.b("GetControlDeviceInfo");
			GetControlDeviceInfoCallback localGetControlDeviceInfoCallback = new GetControlDeviceInfoCallback(localService, paramActionResultCallback, paramDevice);
			if (paramAndroidUpnpService != null)
				paramAndroidUpnpService.b().a(localGetControlDeviceInfoCallback);
			return;
		}
		catch (Exception localException)
		{
			if (paramActionResultCallback != null)
				paramActionResultCallback.onFailure(localException);
		}
	}
	
	/**
	 * Looks the device up by uuid each time, so calls target the current Device object. If the
	 * device is no longer listed this gives null, and the action methods then return without doing
	 * anything.
	 */
	private void refreshDevice()
	{
		device = DeviceListManager.getInstance().findByUuid(deviceInfo.uuid);;
	}
	
	/**
	 * Each call makes a new Timer and runs one PlaybackCheckTask at once, off the calling thread.
	 */
	final void scheduleRefresh()
	{
		final Timer timer = new Timer();
		final TimerTask checkTask = new PlaybackCheckTask(this);
		timer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				try
				{
					checkTask.run();
				}
				finally
				{
					timer.cancel();
				}
			}
		}, 0L);
		
	}
	
	/**
	 * Acts only when the service listener's device has this uuid. The effect is that a tick time
	 * of 0 becomes 1 and other values are left alone.
	 */
	final void refreshPlayControl()
	{
		Log.v("uiRefreshPlayctrl", "uiRefreshPlayctrl");
		
		if (WAApplication.instance.getServiceListener()!=null && WAApplication.instance.getServiceListener().deviceInfo.uuid.equals(deviceInfo.uuid))
		{
			DeviceState localDeviceState = deviceInfo.playerStatus;
			if ((localDeviceState.getPlayStatus().equals("PLAYING")) || (localDeviceState.getTickTime() == 0L) || ((localDeviceState.getTickTime() > 0L)))
			{
				if (localDeviceState.getTickTime() == 0L)
					localDeviceState.setTickTime(1L);
			}
		}
	}
	
	/**
	 * Uses the literal 4 against queueCycle. Once queueCycle is above 4, this call only resets it
	 * to 0 and subscribes nothing.
	 */
	final void refreshRenderingControl()
	{
		if (this.queueCycle <= 4)
		{
			refreshDevice();
			if (this.device != null)
			{
				Service localService = this.device.a(new org.teleal.cling.model.types.ab("RenderingControl"));
				if (localService != null)
				{
					if (WAApplication.instance.upnpService != null)
						WAApplication.instance.upnpService.b().a(new RenderingControlSubscription(this, localService));
				}
			}
		}
		else
		{
			queueCycle = 0;
		}
	}
	
	final void sendSongChangedBroadcast()
	{
		WAApplication.instance.sendBroadcast(new Intent("action_musicplay_change_song"));
	}
	
	/**
	 * Stop background timers.
	 */
	public void stopTimers()
	{
		stopped = true;
		if (refreshTimer != null)
		{
			refreshTimer.cancel();
			refreshTimer = null;

		}

		if (statusTimer != null)
		{
			statusTimer.cancel();
			statusTimer = null;
		}
	}
	
	/**
	 * Seek to a position in the current track.
	 * @param position Target position in seconds.
	 */
	public void seek(int position)
	{
		refreshDevice();
		if (device == null)
			return;
		
		Service localService = device.b(new org.teleal.cling.model.types.ac("AVTransport"));
		if (localService == null)
			return;
		Action localAction = localService.b("Seek");
		if (localAction == null)
			return;
		
		// Example: 3725 s gives hours = 1, minutes = (3725 - 3600) / 60 = 2,
		// seconds = 3725 - 3600 - 120 = 5, sent as "01:02:05".
		int hours = position / 3600;
		int minutes = (position - (hours * 3600)) / 60;
		int seconds = position - (hours * 3600) - (minutes * 60);
		
		String time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
		runOnControlPoint(new SeekCallback(this, localService,SeekMode.REL_TIME, time));
		
		
	}

	public void removeTracks(int paramInt1, int paramInt2, ActionInvocationCallback paramActionInvocationCallback)
	{
		refreshDevice();
		if (device == null)
			return;
		
		Service service = device.a(org.teleal.cling.model.types.w.a("urn:wiimu-com:serviceId:PlayQueue"));
		if (service == null)
			return;
		Action localAction = service.b("RemoveTracksInQueue");
		Log.i("PlayQueue", "RemoveTracksInQueue:" + localAction);
		if (localAction == null )
			return;
		// Removes the range paramInt1..paramInt2 from the queue named "CurrentQueue".
		runOnControlPoint(new RemoveTracksAction(this, service,"CurrentQueue",paramInt1, paramInt2, paramActionInvocationCallback));
	}

	/**
	 * Unlike the other methods, a missing device or service is not a silent return. The resulting
	 * exception goes to actionResultCallback.onFailure.
	 */
	public void getDeviceInfo(ActionResultCallback actionResultCallback)
	{
	 	refreshDevice();
		
		try
		{
			
			Service localService = device.b(new org.teleal.cling.model.types.ac("RenderingControl"));
			Action localAction = localService.b("GetControlDeviceInfo");
			runOnControlPoint(new ControlInfoCallback(this, localService, actionResultCallback));
		}
		catch (Exception localException)
		{
			if (actionResultCallback != null)
				actionResultCallback.onFailure(localException);
		}
	}

	public void browseQueue(BrowseCallback paramBrowseCallback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService2 = device.a(org.teleal.cling.model.types.w.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.v("BrowseQueue", "BrowseQueue service: " + localService2);
		if (localService2 == null)
			return;
		Action localAction = localService2.b("BrowseQueue");
		Log.v("BrowseQueue", "BrowseQueue entry:" + localAction);
		if (localAction == null)
			return;
		runOnControlPoint(new CurrentBrowseQueueAlt(this, localService2, paramBrowseCallback));
	}

	/**
	 * 获取播放队列的项
	 */

	public void browseQueueItems(MediaInfoCallback paramMediaInfoCallback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService2 = device.a(org.teleal.cling.model.types.w.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.v("BrowseQueue", "BrowseQueue service: " + localService2);
		if (localService2 == null)
			return;
		Action localAction = localService2.b("BrowseQueue");
		Log.v("BrowseQueue", "BrowseQueue entry:" + localAction);
		if (localAction == null)
			return;
		runOnControlPoint(new DoubanBrowseQueue(this, localService2, paramMediaInfoCallback));
	}

	/**
	 * 获取播放队列
	 */
	public void browseQueueEntries(QueueCallback paramQueueCallback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService2 = device.a(org.teleal.cling.model.types.w.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.v("BrowseQueue", "BrowseQueue service: " + localService2);
		if (localService2 == null)
			return;
		Action localAction = localService2.b("BrowseQueue");
		Log.v("BrowseQueue", "BrowseQueue entry:" + localAction);
		if (localAction == null)
			return;
		runOnControlPoint(new BrowseQueueCallback2(this, localService2, paramQueueCallback));
	}
	
	
	public void getInfoEx(ActionInvocationCallback actionInvocationCallback)
	{
	 	refreshDevice();
		if (device == null)
			return;
		Service service = device.b(new org.teleal.cling.model.types.ac("AVTransport"));
		if (service == null)
			return;
		Action localAction = service.b("GetInfoEx");
		if (localAction == null)
			return;
		Log.i("UIDeviceView", " GetInfoEx:entry" + this.deviceInfo.deviceName);
		runOnControlPoint(new GetInfoExCallback(this, service, actionInvocationCallback));
	}

	
	public void browseQueueList(FeedCallback paramFeedCallback)
	{
	 	refreshDevice();
		if (device == null)
			return;
		Service localService2 = this.device.a(org.teleal.cling.model.types.w.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.v("BrowseQueue", "BrowseQueue service: " + localService2);
		if (localService2 == null)
			return;
		Action localAction = localService2.b("BrowseQueue");
		Log.v("BrowseQueue", "BrowseQueue entry:" + localAction);
		if (localAction == null)
			return;
		runOnControlPoint(new TotalBrowseQueue(this, localService2, paramFeedCallback));
	}

	/**
	 * A null paramString returns without sending anything, after the service and action checks.
	 */
	public void appendTracks(String paramString)
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService = device.a(org.teleal.cling.model.types.w.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.i("PlayQueue", "PlayQueu entry" + localService);
		if (localService == null)
			return;
		Log.i("PlayQueue", "PlayQueu Service Exists:" + paramString);
		Action localAction = localService.b("AppendTracksInQueue");
		Log.i("PlayQueue", "AppendTracksInQueue:" + localAction);
		// A null paramString1 is a silent return, like a missing action.
		if ((localAction == null) || (paramString == null))
			return;
		runOnControlPoint(new AppendTracksAction(this, localService, paramString));
	}

	public void appendTracksEx(String paramString1, int paramInt1, int paramInt2, ActionInvocationCallback paramActionInvocationCallback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService = device.a(org.teleal.cling.model.types.w.a("urn:wiimu-com:serviceId:PlayQueue"));
		if (localService == null)
			return;
		Log.i("PlayQueue", "PlayQueu Service Exists:" + paramString1);
		Action localAction = localService.b("AppendTracksInQueueEx");
		Log.i("PlayQueue", "AppendTracksInQueueEx:" + localAction);
		if ((localAction == null) || (paramString1 == null))
			return;
		runOnControlPoint(new AppendTracksExAction(this, localService, paramString1, paramInt1, paramInt2, paramActionInvocationCallback));
	}

	public void browseQueueByKey(String paramString, BrowseCallback paramBrowseCallback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService2 = device.a(org.teleal.cling.model.types.w.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.v("BrowseQueue", "BrowseQueue service: " + localService2);
		if (localService2 == null )
			return;
		Action localAction = localService2.b("BrowseQueue");
		Log.v("BrowseQueue", "BrowseQueue entry:" + localAction);
		if (localAction == null)
			return;
		runOnControlPoint(new CurrentBrowseQueue(this, localService2, paramString, paramBrowseCallback));
	}
	
	
	public void browseQueueFrom(String keyLevelObject, ActionInvocationCallback paramActionInvocationCallback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService2 = device.a(org.teleal.cling.model.types.w.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.v("BrowseQueue", "BrowseQueue service: " + localService2);
		if (localService2 == null)
			return;
		Action localAction = localService2.b("BrowseQueue");
		Log.v("BrowseQueue", "BrowseQueue entry:" + localAction);
		if (localAction == null)
			return;
		runOnControlPoint(new ReplaceQueueCallback(this, localService2, keyLevelObject, paramActionInvocationCallback));
	}
	
	public void setSongsRecord(String paramString1, String paramString2, ActionListener paramActionListener)
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService2 = device.a(org.teleal.cling.model.types.w.a("urn:wiimu-com:serviceId:PlayQueue"));
		if (localService2 == null)
			return;
		Action localAction = localService2.b("SetSongsRecord");
		if (localAction == null)
			return;
		runOnControlPoint(new SimpleBrowseAction(this, localService2, paramString1, paramString2, paramActionListener));
	}
	
	
	public void registerUser(String paramString1, String paramString2, InvocationListener paramInvocationListener)
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService2 = device.a(org.teleal.cling.model.types.w.a("urn:wiimu-com:serviceId:PlayQueue"));
		if (localService2 == null)
			return;
		Action localAction = localService2.b("UserRegister");
		if (localAction == null)
			return;
		runOnControlPoint(new BrowseAction(this, localService2, paramString1, paramString2, paramInvocationListener));
	}

	
	public void createQueue(String paramString1, String paramString2, String paramString3, int paramInt)
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService = device.a(org.teleal.cling.model.types.w.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.i("PlayQueue", "PlayQueu entry" + localService);
		if (localService == null)
			return;
		Log.i("PlayQueue", "PlayQueu Service Exists");
		Action localAction = localService.b("CreateQueue");
		Log.i("PlayQueue", "CreateQueue:" + localAction);
		if (localAction == null)
			return;
		runOnControlPoint(new CreateQueueAction(this, localService, paramString1, paramString2, paramString3, paramInt));
	}

	
	/**
	 * Starts playback of queue paramString at the given index.
	 */
	public void playQueueWithIndex(String paramString, org.teleal.cling.model.types.ae index)
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService2 = device.a(org.teleal.cling.model.types.w.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.i("PlayQueue", "PlayQueueWithIndex service:" + localService2);
		if (localService2 == null)
			return;
		Action localAction = localService2.b("PlayQueueWithIndex");
		Log.i("PlayQueue", "PlayQueueWithIndex action:" + localAction);
		if (localAction == null)
			return;
		runOnControlPoint(new PlayQueueWithIndexCallback(this, localService2, paramString, index));
	}
	
	public void setKeyMapping(List<org.teleal.cling.support.c.a.c.b> list, ActionInvocationCallback paramActionInvocationCallback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService2 = device.a(org.teleal.cling.model.types.w.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.i("SetKeyMapping", "SetKeyMapping entry" + localService2);
		if ( localService2 == null)
			return;
		Log.i("SetKeyMapping", "SetKeyMapping Service Exists");
		Action localAction = localService2.b("SetKeyMapping");
		Log.i("SetKeyMapping", "SetKeyMapping:" + localAction);
		if (localAction == null)
			return;

		// The list is serialised to a single string before it is sent as the SetKeyMapping
		// argument.
		String str = org.teleal.cling.support.c.a.c.c.a(list);
		Log.i("SetKeyMapping", "SetKeyMapping:" + str);
		runOnControlPoint(new SetKeyMappingCallback(this, localService2, str, paramActionInvocationCallback));
	}

	
	/**
	 * If the item's name is non-blank, that queue is deleted first and GroupUpdateStepCallback
	 * carries on from there. Otherwise the key mapping is set directly. A null item or null name
	 * does nothing and never calls the callback.
	 */
	public void syncKeyMapping(org.teleal.cling.support.playlist.item.ListInfoItem paramListInfoItem, List<org.teleal.cling.support.c.a.c.b> list, int paramInt, ActionInvocationCallback paramActionInvocationCallback)
	{
		if (paramListInfoItem == null)
			return;
		String str = paramListInfoItem.getExtraInfo();
		if (str == null)
			return;
		if (str.trim().length() > 0)
		{
			deleteQueue(str, new GroupUpdateStepCallback(this, list, paramActionInvocationCallback));
		}
		else
		{
			setKeyMapping(list, paramActionInvocationCallback);
		}
	}

	/**
	 * If the name is non-blank, the queue is deleted first and SlaveJoinCallback continues.
	 * Otherwise a queue built from the item and albums is backed up, and KeyMappingRetryCallback
	 * then sets the key mapping. A null item or name calls nothing.
	 */
	public void syncKeyMappingWithDevices(org.teleal.cling.support.playlist.item.ListInfoItem paramListInfoItem, List<AlbumInfo> albumlist, List<org.teleal.cling.support.c.a.c.b> queueItemlist, int paramInt, ActionInvocationCallback paramActionInvocationCallback)
	{
		if (paramListInfoItem == null)
			return;
		String str = paramListInfoItem.getExtraInfo();
		if (str == null)
			return;
		if (str.trim().length() > 0)
		{
			deleteQueue(str, new SlaveJoinCallback(this, paramListInfoItem, albumlist, queueItemlist, paramActionInvocationCallback));
		}
		else
		{
			backUpQueue(org.teleal.cling.support.c.a.a.a.a(paramListInfoItem, albumlist), new KeyMappingRetryCallback(this, queueItemlist, paramActionInvocationCallback));
		}
	}

	/**
	 * Start background timers.
	 */
	public void startTimers()
	{
		if (refreshTimer == null)
			refreshTimer = new Timer();
		refreshTimer.scheduleAtFixedRate(new PlayStatusTask(this), 0L, 5000L);
		if (statusTimer == null) {
			statusTimer = new Timer();
		}
		statusTimer.scheduleAtFixedRate(new PlayProgressTask(this), 0L, 1000);
	}
	
	public void setVolume(int paramInt)
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService = device.b(new org.teleal.cling.model.types.ac("RenderingControl"));
		if (localService == null)
			return;

		Action localAction = localService.b("SetVolume");
		if (localAction == null)
			return;
		runOnControlPoint(new SetTimeCallback(this, localService ,paramInt));
	}
	
	public void browseQueueAll(BrowseCallback paramBrowseCallback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService2 = device.a(org.teleal.cling.model.types.w.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.v("BrowseQueue", "BrowseQueue service: " + localService2);
		if (localService2 == null)
			return;
		Action localAction = localService2.b("BrowseQueue");
		Log.v("BrowseQueue", "BrowseQueue entry:" + localAction);
		if (localAction == null)
			return;
		runOnControlPoint(new USBDiskBrowseQueue(this, localService2, paramBrowseCallback));
	}
	
	/**
	 * Asks for the index in the queue named "CurrentQueue".
	 */
	public void getQueueIndex(ActionInvocationCallback actionInvocationCallback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService2 = device.a(org.teleal.cling.model.types.w.a("urn:wiimu-com:serviceId:PlayQueue"));
		if (localService2 == null)
			return;
		Action localAction = localService2.b("GetQueueIndex");
		if (localAction == null)
			return;
		runOnControlPoint(new GetQueueIndexAction(this, localService2, "CurrentQueue", actionInvocationCallback));
	}

	
	public void backUpQueue(String paramString, ActionInvocationCallback actionInvocationCallback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService2 = device.a(org.teleal.cling.model.types.w.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.i("BackUpQueue", "BackUpQueue entry" + localService2);
		if (localService2 == null)
			return;
		Log.i("BackUpQueue", "BackUpQueue Service Exists");
		Action localAction = localService2.b("BackUpQueue");
		Log.i("BackUpQueue", "BackUpQueue:" + localAction);
		if (localAction == null)
			return;
		Log.i("BackUpQueue", "BackUpQueue:" + paramString);
		runOnControlPoint(new BackUpQueueAction(this, localService2, paramString, actionInvocationCallback));
	}
	
	/**
	 * Same flow as syncKeyMappingWithDevices, but the backup string comes from the b builder. It
	 * uses SlaveLeaveCallback and GroupUpdateCallback as the follow-up steps.
	 */
	public void backUpKeyMapping(org.teleal.cling.support.playlist.item.ListInfoItem paramListInfoItem, List<AlbumInfo> albumList, List<org.teleal.cling.support.c.a.c.b> list, int paramInt ,ActionInvocationCallback paramActionInvocationCallback)
	{
		if (paramListInfoItem == null)
			return;
		String str = paramListInfoItem.getExtraInfo();
		if (str == null)
			return;
		if (str.trim().length() > 0)
		{
			deleteQueue(str, new SlaveLeaveCallback(this, paramListInfoItem, albumList, list, paramActionInvocationCallback));
		}
		else
		{
			backUpQueue(org.teleal.cling.support.c.a.a.a.b(paramListInfoItem, albumList), new GroupUpdateCallback(this, list, paramActionInvocationCallback));
		}
	}
	
	/**
	 * Start playback.
	 */
	public void play()
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService = device.b(new org.teleal.cling.model.types.ac("AVTransport"));
		if (localService == null)
			return;
		Action localAction = localService.b("Play");
		if (localAction == null)
			return;
		runOnControlPoint(new PlayCallback(this, localService));
	}

	/**
	 * paramInt is passed unchanged to SetQueueIndexCallback.
	 */
	public void setQueueLoopMode(int paramInt)
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService = device.a(org.teleal.cling.model.types.w.a("urn:wiimu-com:serviceId:PlayQueue"));
		if (localService == null)
			return;
		Action localAction = localService.b("SetQueueLoopMode");
		if (localAction == null)
			return;
		Log.v("GetQueueLoopMode", "SetQueueLoopMode entry:" + paramInt + "; qmode=" + paramInt);
		runOnControlPoint(new SetQueueIndexCallback(this, localService, paramInt));
	}
	
	public void getKeyMapping(ActionInvocationCallback actionInvocationCallback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService2 = device.a(org.teleal.cling.model.types.w.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.i("GetKeyMapping", "GetKeyMapping entry" + localService2);
		if (localService2 == null)
			return;
		Log.i("GetKeyMapping", "GetKeyMapping Service Exists");
		Action localAction = localService2.b("GetKeyMapping");
		Log.i("GetKeyMapping", "GetKeyMapping:" + localAction);
		if (localAction == null)
			return;
		runOnControlPoint(new GetKeyMappingCallback(this, localService2, actionInvocationCallback));
	}

	/**
	 * Every failure case before sending returns silently, so paramActionInvocationCallback is not
	 * called.
	 */
	public void deleteQueue(String id, ActionInvocationCallback paramActionInvocationCallback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService2 = device.a(org.teleal.cling.model.types.w.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.i("DeleteQueue", "DeleteQueue entry" + localService2);
		if (localService2 == null)
			return;
		Log.i("DeleteQueue", "DeleteQueue Service Exists");
		Action localAction = localService2.b("DeleteQueue");
		Log.i("DeleteQueue", "DeleteQueue:" + localAction);
		if (localAction == null)
			return;
		runOnControlPoint(new DeleteQueueAction(this, localService2, id,paramActionInvocationCallback));
	}

	
	
	/**
	 * Pause playback.
	 */
	public void pause()
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService = device.b(new org.teleal.cling.model.types.ac("AVTransport"));
		if (localService == null)
			return;
		Action localAction = localService.b("Pause");
		if (localAction == null)
			return;
		runOnControlPoint(new PauseCallback(this, localService));
	}
	
	
	public void setChannel(int paramInt)
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService = device.b(new org.teleal.cling.model.types.ac("RenderingControl"));
		if (localService == null)
			return;
		Action localAction = localService.b("SetChannel");
		if (localAction == null)
			return;
		runOnControlPoint(new SetChannelCallback(this, localService, paramInt));
	}

	/**
	 * Unlike most actions, a missing AVTransport service skips only the body rather than returning
	 * early. The outcome is the same.
	 */
	public void getPositionInfo()
	{
		Log.e("UIDeviceView", " GetPositionInfo:entry" + deviceInfo.deviceName);
		refreshDevice();
		if (device == null)
			return;
		Service localService = device.b(new org.teleal.cling.model.types.ac("AVTransport"));
		if (localService != null) {
			Action localAction = localService.b("GetPositionInfo");
			Log.e("UIDeviceView", " GetPositionInfo:entry:action:" + localAction + deviceInfo.deviceName + deviceInfo.ipAddress);
			if (localAction == null)
				return;

			runOnControlPoint(new DlnaPositionCallback(this, localService));
		}
	}

	public void getMediaInfo()
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService = device.b(new org.teleal.cling.model.types.ac("AVTransport"));
		if (localService != null) {
			Action localAction = localService.b("GetMediaInfo");
			Log.i("UIDeviceView", " GetMediaInfo:entry action is " + localAction);
			if (localAction != null) {
				Log.i("UIDeviceView", " GetMediaInfo:entry" + deviceInfo.deviceName);
				runOnControlPoint(new GetMediaInfoCallback(this, localService));
			}
		}
	}


	/**
	 * Skip to previous song.
	 */
	public void previous()
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService = device.b(new org.teleal.cling.model.types.ac("AVTransport"));
		if (localService == null)
			return;
		Action localAction = localService.b("Previous");
		if (localAction == null)
			return;
		runOnControlPoint(new PreviousCallback(this, localService));

	}
	
	/**
	 * Skip to next song.
	 */
	public void next()
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService = device.b(new org.teleal.cling.model.types.ac("AVTransport"));
		if (localService == null)
			return;
		Action localAction = localService.b("Next");
		if (localAction == null)
			return;
		runOnControlPoint(new NextCallback(this, localService));
	}

	
	public void getTransportInfo()
	{
		refreshDevice();
		if (device == null)
			return;
		Service localService = device.b(new org.teleal.cling.model.types.ac("AVTransport"));
		if (localService == null)
			return;
		Action localAction = localService.b("GetTransportInfo");
		if (localAction == null)
			return;
		runOnControlPoint(new GetTransportInfoCallback(this, localService));
	}

	/**
	 * @category 刷新播放状态
	 */
	public void refresh()
	{
	 	refreshAVTransport();
 		refreshRenderingControl();
	}

	/** Refreshes AVTransport state. */
	public void refreshAVTransport()
	{
		if (refreshCycle > maxCycle)
		{
			refreshCycle = 0;

		}
		else
		{
			refreshDevice();
			if (this.device != null)
			{
				Service localService = this.device.a(new org.teleal.cling.model.types.ab("AVTransport"));
				if (localService != null)
				{
					if (WAApplication.instance.upnpService != null)
						WAApplication.instance.upnpService.b().a(new AVTransportSubscription(this, localService));
				}
			}

		}
	}

	/**
	 * Only records state 2; no action is sent to the device.
	 */
	public void requestStop()
	{
		playbackState = 2;
	}
	
	/**
	 * Adds 2 only when seekCount is below 2: 0 becomes 2, 1 becomes 3, and 2 or more is left
	 * unchanged.
	 */
	public void increaseSeekCount()
	{
		if (seekCount < 2)
			seekCount += 2;
	}
}
