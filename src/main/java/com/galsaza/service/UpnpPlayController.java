/*
 * Controls one UPnP media renderer identified by a DeviceItem. Most public methods share one
 * pattern: re-resolve the Device from DeviceListManager by uuid, look up an AVTransport,
 * RenderingControl or PlayQueue service and a named action on it, and, if all exist, build an
 * action callback object and pass it to runOnControlPoint. Any missing piece makes the method
 * return without notifying a callback. Multi-step queue operations chain through callbacks, such
 * as deleteQueue or backUpQueue followed by setKeyMapping. startTimers and stopTimers manage two
 * periodic tasks, and refresh sets up transport and rendering subscriptions.
 */
package com.galsaza.service;

import android.content.Intent;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceListManager;
import com.galsaza.device.DeviceState;
import com.galsaza.utils.SourceHolder;
import com.galsaza.utils.OneShotTimer;

import java.util.List;
import java.util.Timer;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.meta.Action;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.SeekMode;

public class UpnpPlayController
{
	/**
	 * Set true by stopTimers; startTimers does not reset it.
	 */
	boolean stopped=false;
	
	/**
	 * Runs PlayStatusTask every 5000 ms; it is null until startTimers and is set back to null by
	 * stopTimers.
	 */
	Timer refreshTimer;

	public SourceHolder helper;
	
	private int lastIndex;

	
	/**
	 * Runs PlayProgressTask every 1000 ms, with the same lifecycle as refreshTimer.
	 */
	Timer statusTimer;
	
	int pendingCount;
	private int maxRetries;
	
	/**
	 * Created once in the constructor and bound to this controller.
	 */
	private final ActionResultCallback errorHandler;
	int retryCount;
	private final int queueType;
	
	/**
	 * Volatile, so a write from one thread is visible to reads on other threads; increaseSeekCount
	 * is the only writer here.
	 */
	volatile int seekCount;
	

	/**
	 * requestStop writes 2 here; no other code in this class reads or writes it.
	 */
	volatile int playbackState;
	
	
	/**
	 * The PlayQueue lookups below build this same id string inline instead of using this field.
	 */
	final String serviceId="urn:wiimu-com:serviceId:PlayQueue";
	/**
	 * Replaced by refreshDevice before each request and null when the uuid is not in
	 * DeviceListManager.
	 */
	Device device;
	DeviceItem deviceInfo;
	
	/**
	 * refreshAVTransport compares refreshCycle with maxCycle and resets it once it passes 4;
	 * queueCycle plays the same role in refreshRenderingControl against a literal 4. This class
	 * only reads and resets the two counters.
	 */
	int refreshCycle=0;
	int queueCycle=0;
	final int maxCycle=4;
	
	
	private final int retryLimit = 2;

	/**
	 * Drops the callback silently when the application's upnpService or the callback is null;
	 * otherwise it passes the callback to upnpService.b().a. Every request method funnels through
	 * here.
	 */
	private void runOnControlPoint(org.teleal.cling.controlpoint.ActionCallback callback)
	{
		if ((WAApplication.instance.upnpService != null) && (callback != null))
			WAApplication.instance.upnpService.b().a(callback);
	}
	
	/**
	 * Stores only the DeviceItem; the Device is resolved on each call, so a controller can exist
	 * before its uuid is in DeviceListManager.
	 */
	public UpnpPlayController(DeviceItem deviceItem)
	{
		helper = new SourceHolder();
		queueType  = 2;
		pendingCount=0;
		errorHandler=new DefaultActionResultCallback(this);
		retryCount=0;
		maxRetries=10;
		lastIndex=-1;
		
		deviceInfo = deviceItem;
	}


	/**
	 * Static variant of getDeviceInfo for a Device the caller already holds. Lookup errors, such
	 * as a missing RenderingControl service causing a NullPointerException, go to
	 * callback.onFailure. A null upnpService returns without notifying the callback.
	 */
	public static void requestDeviceInfo(Device device, AndroidUpnpService upnpService, ActionResultCallback callback)
	{
		try
		{
			Service service = device.b(new org.teleal.cling.model.types.UDAServiceType("RenderingControl"));
			service.b("GetControlDeviceInfo");
			GetControlDeviceInfoCallback infoCallback = new GetControlDeviceInfoCallback(service, callback, device);
			if (upnpService != null)
				upnpService.b().a(infoCallback);
			return;
		}
		catch (Exception e)
		{
			if (callback != null)
				callback.onFailure(e);
		}
	}
	
	/**
	 * Overwrites device on every call, including with null, so a renderer that has left the list
	 * is seen at once.
	 */
	private void refreshDevice()
	{
		device = DeviceListManager.getInstance().findByUuid(deviceInfo.uuid);;
	}
	
	final void scheduleRefresh()
	{
		// Runs PlaybackCheckTask once on OneShotTimer with no delay.
		OneShotTimer.schedule(new PlaybackCheckTask(this), 0L);
		
	}
	
	final void refreshPlayControl()
	{
		Log.v("uiRefreshPlayctrl", "uiRefreshPlayctrl");
		
		// Acts only when the application's current listener is for the same uuid as this
		// controller.
		if (WAApplication.instance.getServiceListener()!=null && WAApplication.instance.getServiceListener().deviceInfo.uuid.equals(deviceInfo.uuid))
		{
			DeviceState state = deviceInfo.playerStatus;
			if ((state.getPlayStatus().equals("PLAYING")) || (state.getTickTime() == 0L) || ((state.getTickTime() > 0L)))
			{
				// A tick time of 0 is bumped to 1; other values are left unchanged.
				if (state.getTickTime() == 0L)
					state.setTickTime(1L);
			}
		}
	}
	
	final void refreshRenderingControl()
	{
		// With queueCycle from 0 to 4 it subscribes to RenderingControl; at 5 or above it only
		// resets the counter, so that call sends nothing.
		if (this.queueCycle <= 4)
		{
			refreshDevice();
			if (this.device != null)
			{
				// Looked up by service id here, while the request methods look up RenderingControl
				// by service type.
				Service service = this.device.a(new org.teleal.cling.model.types.UDAServiceId("RenderingControl"));
				if (service != null)
				{
					if (WAApplication.instance.upnpService != null)
						WAApplication.instance.upnpService.b().a(new RenderingControlSubscription(this, service));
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
			// A cancelled Timer rejects new tasks, so clearing the reference lets startTimers
			// create a fresh one.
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
		
		// AVTransport and RenderingControl are found by service type; PlayQueue is found by
		// service id.
		Service service = device.b(new org.teleal.cling.model.types.UDAServiceType("AVTransport"));
		if (service == null)
			return;
		Action action = service.b("Seek");
		if (action == null)
			return;
		
		// Example: 3725 s gives hours = 1, minutes = (3725 - 3600) / 60 = 2,
		// seconds = 3725 - 3600 - 120 = 5, sent as "01:02:05".
		int hours = position / 3600;
		int minutes = (position - (hours * 3600)) / 60;
		int seconds = position - (hours * 3600) - (minutes * 60);
		
		// %02d pads but does not cap, so 360000 s gives hours 100 and is sent as "100:00:00".
		String time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
		runOnControlPoint(new SeekCallback(this, service,SeekMode.REL_TIME, time));
		
		
	}

	/**
	 * The callback is only reached once the request is sent; a missing device, service or action
	 * returns without calling it.
	 */
	public void removeTracks(int rangeStart, int rangeEnd, ActionInvocationCallback callback)
	{
		refreshDevice();
		if (device == null)
			return;
		
		Service service = device.a(org.teleal.cling.model.types.ServiceId.a("urn:wiimu-com:serviceId:PlayQueue"));
		if (service == null)
			return;
		Action action = service.b("RemoveTracksInQueue");
		Log.i("PlayQueue", "RemoveTracksInQueue:" + action);
		if (action == null )
			return;
		// Removes the range rangeStart..rangeEnd from the queue named "CurrentQueue".
		runOnControlPoint(new RemoveTracksAction(this, service,"CurrentQueue",rangeStart, rangeEnd, callback));
	}

	public void getDeviceInfo(ActionResultCallback actionResultCallback)
	{
	 	// No null checks follow: a missing device or service throws inside the try and is reported
	 	// through onFailure.
	 	refreshDevice();
		
		try
		{
			
			Service service = device.b(new org.teleal.cling.model.types.UDAServiceType("RenderingControl"));
			Action action = service.b("GetControlDeviceInfo");
			// A null upnpService makes runOnControlPoint drop this request without any call to
			// actionResultCallback.
			runOnControlPoint(new ControlInfoCallback(this, service, actionResultCallback));
		}
		catch (Exception e)
		{
			if (actionResultCallback != null)
				actionResultCallback.onFailure(e);
		}
	}

	/**
	 * browseQueue, browseQueueItems, browseQueueEntries, browseQueueList, browseQueueByKey and
	 * browseQueueAll all check for the same BrowseQueue action and differ only in the callback
	 * class that is sent.
	 */
	public void browseQueue(BrowseCallback callback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.a(org.teleal.cling.model.types.ServiceId.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.v("BrowseQueue", "BrowseQueue service: " + service);
		if (service == null)
			return;
		Action action = service.b("BrowseQueue");
		Log.v("BrowseQueue", "BrowseQueue entry:" + action);
		if (action == null)
			return;
		runOnControlPoint(new CurrentBrowseQueue(this, service, callback));
	}

	/**
	 * 获取播放队列的项
	 */

	public void browseQueueItems(MediaInfoCallback callback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.a(org.teleal.cling.model.types.ServiceId.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.v("BrowseQueue", "BrowseQueue service: " + service);
		if (service == null)
			return;
		Action action = service.b("BrowseQueue");
		Log.v("BrowseQueue", "BrowseQueue entry:" + action);
		if (action == null)
			return;
		runOnControlPoint(new DoubanBrowseQueue(this, service, callback));
	}

	/**
	 * 获取播放队列
	 */
	public void browseQueueEntries(QueueCallback callback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.a(org.teleal.cling.model.types.ServiceId.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.v("BrowseQueue", "BrowseQueue service: " + service);
		if (service == null)
			return;
		Action action = service.b("BrowseQueue");
		Log.v("BrowseQueue", "BrowseQueue entry:" + action);
		if (action == null)
			return;
		runOnControlPoint(new PandoraBrowseQueue(this, service, callback));
	}
	
	
	/**
	 * Uses the AVTransport GetInfoEx action; the log line below is reached only after all three
	 * lookups succeed.
	 */
	public void getInfoEx(ActionInvocationCallback actionInvocationCallback)
	{
	 	refreshDevice();
		if (device == null)
			return;
		Service service = device.b(new org.teleal.cling.model.types.UDAServiceType("AVTransport"));
		if (service == null)
			return;
		Action action = service.b("GetInfoEx");
		if (action == null)
			return;
		Log.i("UIDeviceView", " GetInfoEx:entry" + this.deviceInfo.deviceName);
		runOnControlPoint(new GetInfoExCallback(this, service, actionInvocationCallback));
	}

	
	public void browseQueueList(FeedCallback callback)
	{
	 	refreshDevice();
		if (device == null)
			return;
		Service service = this.device.a(org.teleal.cling.model.types.ServiceId.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.v("BrowseQueue", "BrowseQueue service: " + service);
		if (service == null)
			return;
		Action action = service.b("BrowseQueue");
		Log.v("BrowseQueue", "BrowseQueue entry:" + action);
		if (action == null)
			return;
		runOnControlPoint(new TotalBrowseQueue(this, service, callback));
	}

	/**
	 * A null queueContext returns without sending anything, after the service and action checks.
	 */
	public void appendTracks(String queueContext)
	{
		// CreateQueueAction calls this after a successful CreateQueue, passing its queue name as
		// queueContext.
		refreshDevice();
		if (device == null)
			return;
		Service service = device.a(org.teleal.cling.model.types.ServiceId.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.i("PlayQueue", "PlayQueu entry" + service);
		if (service == null)
			return;
		Log.i("PlayQueue", "PlayQueu Service Exists:" + queueContext);
		Action action = service.b("AppendTracksInQueue");
		Log.i("PlayQueue", "AppendTracksInQueue:" + action);
		// A null queueContext is a silent return, like a missing action.
		if ((action == null) || (queueContext == null))
			return;
		runOnControlPoint(new AppendTracksAction(this, service, queueContext));
	}

	/**
	 * Same checks as appendTracks against AppendTracksInQueueEx; currentIndex, offset and callback
	 * pass through unchanged to AppendTracksExAction.
	 */
	public void appendTracksEx(String queueContext, int currentIndex, int offset, ActionInvocationCallback callback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.a(org.teleal.cling.model.types.ServiceId.a("urn:wiimu-com:serviceId:PlayQueue"));
		if (service == null)
			return;
		Log.i("PlayQueue", "PlayQueu Service Exists:" + queueContext);
		Action action = service.b("AppendTracksInQueueEx");
		Log.i("PlayQueue", "AppendTracksInQueueEx:" + action);
		if ((action == null) || (queueContext == null))
			return;
		runOnControlPoint(new AppendTracksExAction(this, service, queueContext, currentIndex, offset, callback));
	}

	public void browseQueueByKey(String key, BrowseCallback callback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.a(org.teleal.cling.model.types.ServiceId.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.v("BrowseQueue", "BrowseQueue service: " + service);
		if (service == null )
			return;
		Action action = service.b("BrowseQueue");
		Log.v("BrowseQueue", "BrowseQueue entry:" + action);
		if (action == null)
			return;
		runOnControlPoint(new KeyBrowseQueue(this, service, key, callback));
	}
	
	
	/**
	 * It checks for the BrowseQueue action but sends a ReplaceQueueCallback carrying
	 * keyLevelObject.
	 */
	public void browseQueueFrom(String keyLevelObject, ActionInvocationCallback callback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.a(org.teleal.cling.model.types.ServiceId.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.v("BrowseQueue", "BrowseQueue service: " + service);
		if (service == null)
			return;
		Action action = service.b("BrowseQueue");
		Log.v("BrowseQueue", "BrowseQueue entry:" + action);
		if (action == null)
			return;
		runOnControlPoint(new ReplaceQueueCallback(this, service, keyLevelObject, callback));
	}
	
	public void setSongsRecord(String songId, String record, ActionListener listener)
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.a(org.teleal.cling.model.types.ServiceId.a("urn:wiimu-com:serviceId:PlayQueue"));
		if (service == null)
			return;
		Action action = service.b("SetSongsRecord");
		if (action == null)
			return;
		// The request object is a SimpleBrowseAction carrying songId, record and listener, sent
		// only when SetSongsRecord exists.
		runOnControlPoint(new SimpleBrowseAction(this, service, songId, record, listener));
	}
	
	
	public void registerUser(String userName, String password, InvocationListener listener)
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.a(org.teleal.cling.model.types.ServiceId.a("urn:wiimu-com:serviceId:PlayQueue"));
		if (service == null)
			return;
		Action action = service.b("UserRegister");
		if (action == null)
			return;
		// The request object is a BrowseAction carrying the credentials, sent only when
		// UserRegister exists.
		runOnControlPoint(new BrowseAction(this, service, userName, password, listener));
	}

	
	/**
	 * Starts a chain: on success CreateQueueAction calls playQueueWithIndex(queueId, playIndex)
	 * and then appendTracks(queueName). A missing piece here stops the whole chain silently.
	 */
	public void createQueue(String queueContext, String queueName, String queueId, int playIndex)
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.a(org.teleal.cling.model.types.ServiceId.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.i("PlayQueue", "PlayQueu entry" + service);
		if (service == null)
			return;
		Log.i("PlayQueue", "PlayQueu Service Exists");
		Action action = service.b("CreateQueue");
		Log.i("PlayQueue", "CreateQueue:" + action);
		if (action == null)
			return;
		runOnControlPoint(new CreateQueueAction(this, service, queueContext, queueName, queueId, playIndex));
	}

	
	/**
	 * Starts playback of queue queueName at the given index.
	 */
	public void playQueueWithIndex(String queueName, org.teleal.cling.model.types.UnsignedIntegerFourBytes index)
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.a(org.teleal.cling.model.types.ServiceId.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.i("PlayQueue", "PlayQueueWithIndex service:" + service);
		if (service == null)
			return;
		Action action = service.b("PlayQueueWithIndex");
		Log.i("PlayQueue", "PlayQueueWithIndex action:" + action);
		if (action == null)
			return;
		// CreateQueueAction calls this with its queueId as queueName.
		runOnControlPoint(new PlayQueueWithIndexCallback(this, service, queueName, index));
	}
	
	/**
	 * The final step of the key-mapping chains; KeyMappingRetryCallback calls it on success, and
	 * syncKeyMapping calls it directly.
	 */
	public void setKeyMapping(List<org.teleal.cling.support.c.a.c.KeySlot> list, ActionInvocationCallback callback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.a(org.teleal.cling.model.types.ServiceId.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.i("SetKeyMapping", "SetKeyMapping entry" + service);
		if ( service == null)
			return;
		Log.i("SetKeyMapping", "SetKeyMapping Service Exists");
		Action action = service.b("SetKeyMapping");
		Log.i("SetKeyMapping", "SetKeyMapping:" + action);
		if (action == null)
			return;

		// Built only after the service and action checks pass; the resulting string is both logged
		// and sent.
		String str = org.teleal.cling.support.c.a.c.KeyMappingXml.a(list);
		Log.i("SetKeyMapping", "SetKeyMapping:" + str);
		runOnControlPoint(new SetKeyMappingCallback(this, service, str, callback));
	}

	
	/**
	 * Branches on the item's extra info. A null item or null extra info returns without calling
	 * callback. A value that is non-blank after trim is first deleted as a queue, with
	 * GroupUpdateStepCallback continuing the chain. A blank value, for example "  " (trim gives
	 * length 0), goes straight to setKeyMapping.
	 */
	public void syncKeyMapping(org.teleal.cling.support.playlist.item.ListInfoItem item, List<org.teleal.cling.support.c.a.c.KeySlot> list, int position, ActionInvocationCallback callback)
	{
		if (item == null)
			return;
		String str = item.getExtraInfo();
		if (str == null)
			return;
		if (str.trim().length() > 0)
		{
			deleteQueue(str, new GroupUpdateStepCallback(this, list, callback));
		}
		else
		{
			setKeyMapping(list, callback);
		}
	}

	public void syncKeyMappingWithDevices(org.teleal.cling.support.playlist.item.ListInfoItem item, List<AlbumInfo> albumlist, List<org.teleal.cling.support.c.a.c.KeySlot> queueItemlist, int position, ActionInvocationCallback callback)
	{
		if (item == null)
			return;
		String str = item.getExtraInfo();
		if (str == null)
			return;
		if (str.trim().length() > 0)
		{
			// With non-blank extra info, that queue is deleted first and SlaveJoinCallback takes
			// over on the result.
			deleteQueue(str, new SlaveJoinCallback(this, item, albumlist, queueItemlist, callback));
		}
		else
		{
			// With blank extra info, the preset playlist from PresetPlayList.a is backed up, and
			// KeyMappingRetryCallback then writes queueItemlist and reports to callback.
			backUpQueue(org.teleal.cling.support.c.a.a.PresetPlayList.a(item, albumlist), new KeyMappingRetryCallback(this, queueItemlist, callback));
		}
	}

	/**
	 * Start background timers.
	 */
	public void startTimers()
	{
		// Both tasks first run at once (delay 0). A second call without stopTimers reuses the same
		// Timer and schedules another copy of each task, so PlayStatusTask would then run twice
		// every 5 s.
		if (refreshTimer == null)
			refreshTimer = new Timer();
		refreshTimer.scheduleAtFixedRate(new PlayStatusTask(this), 0L, 5000L);
		if (statusTimer == null) {
			statusTimer = new Timer();
		}
		statusTimer.scheduleAtFixedRate(new PlayProgressTask(this), 0L, 1000);
	}
	
	public void setVolume(int volume)
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.b(new org.teleal.cling.model.types.UDAServiceType("RenderingControl"));
		if (service == null)
			return;

		Action action = service.b("SetVolume");
		if (action == null)
			return;
		// volume is handed to SetTimeCallback once SetVolume is confirmed.
		runOnControlPoint(new SetTimeCallback(this, service ,volume));
	}
	
	public void browseQueueAll(BrowseCallback callback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.a(org.teleal.cling.model.types.ServiceId.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.v("BrowseQueue", "BrowseQueue service: " + service);
		if (service == null)
			return;
		Action action = service.b("BrowseQueue");
		Log.v("BrowseQueue", "BrowseQueue entry:" + action);
		if (action == null)
			return;
		runOnControlPoint(new USBDiskBrowseQueue(this, service, callback));
	}
	
	public void getQueueIndex(ActionInvocationCallback actionInvocationCallback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.a(org.teleal.cling.model.types.ServiceId.a("urn:wiimu-com:serviceId:PlayQueue"));
		if (service == null)
			return;
		Action action = service.b("GetQueueIndex");
		if (action == null)
			return;
		// The queue name is fixed to "CurrentQueue", as in removeTracks.
		runOnControlPoint(new GetQueueIndexAction(this, service, "CurrentQueue", actionInvocationCallback));
	}

	
	/**
	 * BackUpQueueAction checks the callback for null, so a null actionInvocationCallback is
	 * allowed here.
	 */
	public void backUpQueue(String queueContext, ActionInvocationCallback actionInvocationCallback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.a(org.teleal.cling.model.types.ServiceId.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.i("BackUpQueue", "BackUpQueue entry" + service);
		if (service == null)
			return;
		Log.i("BackUpQueue", "BackUpQueue Service Exists");
		Action action = service.b("BackUpQueue");
		Log.i("BackUpQueue", "BackUpQueue:" + action);
		if (action == null)
			return;
		Log.i("BackUpQueue", "BackUpQueue:" + queueContext);
		runOnControlPoint(new BackUpQueueAction(this, service, queueContext, actionInvocationCallback));
	}
	
	/**
	 * Mirrors syncKeyMappingWithDevices: non-blank extra info deletes that queue with
	 * SlaveLeaveCallback; blank extra info backs up PresetPlayList.b with GroupUpdateCallback.
	 */
	public void backUpKeyMapping(org.teleal.cling.support.playlist.item.ListInfoItem item, List<AlbumInfo> albumList, List<org.teleal.cling.support.c.a.c.KeySlot> list, int position ,ActionInvocationCallback callback)
	{
		if (item == null)
			return;
		String str = item.getExtraInfo();
		if (str == null)
			return;
		if (str.trim().length() > 0)
		{
			deleteQueue(str, new SlaveLeaveCallback(this, item, albumList, list, callback));
		}
		else
		{
			backUpQueue(org.teleal.cling.support.c.a.a.PresetPlayList.b(item, albumList), new GroupUpdateCallback(this, list, callback));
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
		Service service = device.b(new org.teleal.cling.model.types.UDAServiceType("AVTransport"));
		if (service == null)
			return;
		Action action = service.b("Play");
		if (action == null)
			return;
		runOnControlPoint(new PlayCallback(this, service));
	}

	/**
	 * mode is passed unchanged to SetQueueIndexCallback.
	 */
	public void setQueueLoopMode(int mode)
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.a(org.teleal.cling.model.types.ServiceId.a("urn:wiimu-com:serviceId:PlayQueue"));
		if (service == null)
			return;
		Action action = service.b("SetQueueLoopMode");
		if (action == null)
			return;
		Log.v("GetQueueLoopMode", "SetQueueLoopMode entry:" + mode + "; qmode=" + mode);
		runOnControlPoint(new SetQueueIndexCallback(this, service, mode));
	}
	
	public void getKeyMapping(ActionInvocationCallback actionInvocationCallback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.a(org.teleal.cling.model.types.ServiceId.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.i("GetKeyMapping", "GetKeyMapping entry" + service);
		if (service == null)
			return;
		Log.i("GetKeyMapping", "GetKeyMapping Service Exists");
		Action action = service.b("GetKeyMapping");
		Log.i("GetKeyMapping", "GetKeyMapping:" + action);
		if (action == null)
			return;
		runOnControlPoint(new GetKeyMappingCallback(this, service, actionInvocationCallback));
	}

	/**
	 * Every failure case before sending returns silently, so callback is not called.
	 */
	public void deleteQueue(String id, ActionInvocationCallback callback)
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.a(org.teleal.cling.model.types.ServiceId.a("urn:wiimu-com:serviceId:PlayQueue"));
		Log.i("DeleteQueue", "DeleteQueue entry" + service);
		if (service == null)
			return;
		Log.i("DeleteQueue", "DeleteQueue Service Exists");
		Action action = service.b("DeleteQueue");
		Log.i("DeleteQueue", "DeleteQueue:" + action);
		if (action == null)
			return;
		runOnControlPoint(new DeleteQueueAction(this, service, id,callback));
	}

	
	
	/**
	 * Pause playback.
	 */
	public void pause()
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.b(new org.teleal.cling.model.types.UDAServiceType("AVTransport"));
		if (service == null)
			return;
		Action action = service.b("Pause");
		if (action == null)
			return;
		runOnControlPoint(new PauseCallback(this, service));
	}
	
	
	public void setChannel(int channel)
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.b(new org.teleal.cling.model.types.UDAServiceType("RenderingControl"));
		if (service == null)
			return;
		Action action = service.b("SetChannel");
		if (action == null)
			return;
		runOnControlPoint(new SetChannelCallback(this, service, channel));
	}

	public void getPositionInfo()
	{
		// Logged before refreshDevice and uses deviceInfo, so it appears even when the device is
		// missing.
		Log.e("UIDeviceView", " GetPositionInfo:entry" + deviceInfo.deviceName);
		refreshDevice();
		if (device == null)
			return;
		Service service = device.b(new org.teleal.cling.model.types.UDAServiceType("AVTransport"));
		// Nested checks replace early returns here, with the same result: nothing is sent when the
		// service or action is missing.
		if (service != null) {
			Action action = service.b("GetPositionInfo");
			Log.e("UIDeviceView", " GetPositionInfo:entry:action:" + action + deviceInfo.deviceName + deviceInfo.ipAddress);
			if (action == null)
				return;

			runOnControlPoint(new DlnaPositionCallback(this, service));
		}
	}

	public void getMediaInfo()
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.b(new org.teleal.cling.model.types.UDAServiceType("AVTransport"));
		if (service != null) {
			Action action = service.b("GetMediaInfo");
			Log.i("UIDeviceView", " GetMediaInfo:entry action is " + action);
			if (action != null) {
				Log.i("UIDeviceView", " GetMediaInfo:entry" + deviceInfo.deviceName);
				runOnControlPoint(new GetMediaInfoCallback(this, service));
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
		Service service = device.b(new org.teleal.cling.model.types.UDAServiceType("AVTransport"));
		if (service == null)
			return;
		Action action = service.b("Previous");
		if (action == null)
			return;
		runOnControlPoint(new PreviousCallback(this, service));

	}
	
	/**
	 * Skip to next song.
	 */
	public void next()
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.b(new org.teleal.cling.model.types.UDAServiceType("AVTransport"));
		if (service == null)
			return;
		Action action = service.b("Next");
		if (action == null)
			return;
		runOnControlPoint(new NextCallback(this, service));
	}

	
	/**
	 * Queries AVTransport transport state through GetTransportInfoCallback; the result arrives
	 * only through that callback.
	 */
	public void getTransportInfo()
	{
		refreshDevice();
		if (device == null)
			return;
		Service service = device.b(new org.teleal.cling.model.types.UDAServiceType("AVTransport"));
		if (service == null)
			return;
		Action action = service.b("GetTransportInfo");
		if (action == null)
			return;
		runOnControlPoint(new GetTransportInfoCallback(this, service));
	}

	/**
	 * @category 刷新播放状态
	 */
	public void refresh()
	{
	 	// Each subscription is gated by its own counter, so one can be sent while the other is
	 	// skipped.
	 	refreshAVTransport();
 		refreshRenderingControl();
	}

	/** Refreshes AVTransport state. */
	public void refreshAVTransport()
	{
		// With maxCycle 4, refreshCycle values of 5 or more reset to 0 and send nothing on this
		// call; values from 0 to 4 resubscribe to AVTransport.
		if (refreshCycle > maxCycle)
		{
			refreshCycle = 0;

		}
		else
		{
			refreshDevice();
			if (this.device != null)
			{
				Service service = this.device.a(new org.teleal.cling.model.types.UDAServiceId("AVTransport"));
				if (service != null)
				{
					if (WAApplication.instance.upnpService != null)
						WAApplication.instance.upnpService.b().a(new AVTransportSubscription(this, service));
				}
			}

		}
	}

	public void requestStop()
	{
		// Only records the request in playbackState; no Stop action is sent to the device.
		playbackState = 2;
	}
	
	public void increaseSeekCount()
	{
		// Adds 2 only while the count is below 2: 0 becomes 2, 1 becomes 3, and 2 or more is left
		// unchanged.
		if (seekCount < 2)
			seekCount += 2;
	}
}
