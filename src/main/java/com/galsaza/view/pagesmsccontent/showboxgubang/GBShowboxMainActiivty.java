/*
 * Shows a five-entry control menu for the globally selected device. onCreate sets the layout,
 * builds entries from the device's ShowboxController, binds the list and close listeners, then
 * observes MenuManager until onDestroy. Device requests go through an MCU thread from
 * DispatchThreadPool; MenuManager events update the timer entry or pass the play state to a
 * runnable on the UI thread.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.nie.showbox.R;
import com.galsaza.menu.MenuAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.menu2.MenuManager;
import com.galsaza.showbox.ControlType;
import com.galsaza.showbox.PlayStatus;
import com.galsaza.showbox.PlugSetting;
import com.galsaza.showbox.ShowboxController;
import com.galsaza.utils.mcu.DispatchThreadPool;
import com.galsaza.utils.mcu.gbshowbox.GbStatusType;
import com.galsaza.utils.mcu.gbshowbox.MCUThreadGBShowbox;
import com.galsaza.utils.mcu.gbshowbox.ToggleState;
import com.galsaza.view.pagesmsccontent.DeviceLoserFragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class GBShowboxMainActiivty extends DeviceLoserFragmentActivity implements Observer  {
	ListView listView;
	Button closeButton;
	MenuAdapter adapter;
	List<PlugSetting> items = new ArrayList<PlugSetting>();
	private boolean loaded = false;

	@Override
	protected void onSourceChanged() {
		super.onSourceChanged();
		
		// After the base handling, device broadcasts stop and a device-lost message is shown.
		unregisterDeviceReceiver();
		
		WAApplication.instance.showMessage(this, true, getString(R.string.msg_device_lost));
	}
	
	
	/**
	 * Returns true only when a device is selected and it is playing; in that case position 2 also
	 * stops the controller's timer.
	 */
	boolean handleMenuAction(int position)
	{
		DeviceItem device = WAApplication.instance.selectedDevice;
		boolean result = false;
		
		if (device != null) {
			ShowboxController controller = device.helper;
			ToggleState newState = new ToggleState();
			newState.setEnabled(controller.getFirmware().isLegacy());
			PlayStatus playStatus = controller.getPlayStatus();
			
			if (playStatus.isPlaying())
			{
				if (position == 2)
					controller.stopTimer();
				
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Sends the opposite of the current play state, stop when playing and start otherwise, enabled
	 * only for legacy firmware; nothing is sent without a controller or thread.
	 */
	void sendStatusToMcu(ShowboxController controller)
	{
		if (controller != null) {
			MCUThreadGBShowbox thread = getMcuThread();
			
			if (thread != null) {
				PlayStatus playStatus = controller.getPlayStatus();
				boolean enabled = controller.getFirmware().isLegacy();
				ToggleState newState = new ToggleState();
				newState.setEnabled(enabled);
				
				if (playStatus.isPlaying())
					thread.handleModeStop(newState, null);
				else
					thread.handleModeStart(newState, null);
			}
		}
	}
	
	/**
	 * Returns null when no device is selected; otherwise the pool is asked for a thread keyed by
	 * the device's uuid, address and firmware value.
	 */
	public static MCUThreadGBShowbox getMcuThread()
	{
		DeviceItem device = WAApplication.instance.selectedDevice;
		MCUThreadGBShowbox thread = null;
		
		if (device != null)
		{	
			thread = (MCUThreadGBShowbox) DispatchThreadPool.acquire(MCUThreadGBShowbox.class, device.uuid, device.ipAddress, device.helper.getFirmware().getValue());
		}
		
		return thread;
	}
	
	private List<PlugSetting> buildMenuItems()
	{
		// loaded is false while the list is built and true once it is complete.
		loaded = false;
		List<PlugSetting> local_list = new ArrayList<PlugSetting>();
		
		PlugSetting turnedOn = new PlugSetting(R.drawable.icon_gbshowbox_onoff, getString(R.string.gbsb_title_off), "");
		turnedOn.setType(ControlType.GB_ON_OFF);
		// Each index equals the entry's position in the list; update relies on 0 being on/off and
		// 3 being the timer.
		turnedOn.setIndex(0);
		
		PlugSetting plugs = new PlugSetting(R.drawable.icon_gbshowbox_plugs, getString(R.string.gbsb_title_plugs), "");
		plugs.setType(ControlType.GB_TEXT_NONE);
		plugs.setIndex(1);
		
		PlugSetting music = new PlugSetting(R.drawable.icon_gbshowbox_music, getString(R.string.gbsb_title_music), "");
		music.setType(ControlType.GB_TEXT_NONE);
		music.setIndex(2);
		
		PlugSetting timer = new PlugSetting(R.drawable.icon_gbshowbox_timer, getString(R.string.gbsb_title_timer), "");
		timer.setType(ControlType.GB_TEXT);
		timer.setIndex(3);
		
		PlugSetting func = new PlugSetting(R.drawable.icon_gbshowbox_function, getString(R.string.gbsb_title_func), "");
		func.setType(ControlType.GB_TEXT_NONE);
		func.setIndex(4);
		
		local_list.add(turnedOn);
		local_list.add(plugs);
		local_list.add(music);
		local_list.add(timer);
		local_list.add(func);
		
		DeviceItem device = WAApplication.instance.selectedDevice;
		
		if (device != null) {
			ShowboxController controller = device.helper;
			
			// The on/off title reflects the play state read now; with no device it keeps the off
			// title.
			if (controller.getPlayStatus().isPlaying())
				turnedOn.title = this.getString(R.string.gbsb_title_on);
			else
				turnedOn.title = this.getString(R.string.gbsb_title_off);
			
			// Timer text is filled in only for newer firmware, whose timer the device itself reports.
			if (!controller.getFirmware().isLegacy())
			{
				timer.setValue(controller.getTimer().getTimeText());
			}
			
			// The mode query and timer refresh are sent only when a thread is available; the timer
			// text above is read before the refresh.
			MCUThreadGBShowbox thread = getMcuThread();
			
			if (thread != null) {
				ToggleState newState = new ToggleState(controller.getFirmware().isLegacy());
				thread.queryMode(newState, null);
				controller.getTimer().refresh();
			}
		}
		
		loaded = true;
		return local_list;
	}
	   
	public void initVolumeController()
	{
		listView = (ListView) this.findViewById(R.id.vlist);
		closeButton = (Button) this.findViewById(R.id.gbsb_closemenu);
		// The list must exist before the adapter is built, and bindListeners needs these views, so
		// onCreate calls this first.
		items = buildMenuItems();
		adapter = new MenuAdapter(this,items);
		listView.setAdapter(adapter);
	}
   
	public void bindListeners()
	{
		closeButton.setOnClickListener(new ShowboxMainFinishListener(this));
	   	listView.setOnItemClickListener(new ShowboxMainItemClickListener(this));
	}

	public void setupExtras() {
       
	}	   
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.gbshowbox_menult);
		
		initVolumeController();
		bindListeners();
		
		setupExtras();
			   
		// Registered last, after items is filled, so events reach update only once the list
		// exists.
		MenuManager.getInstance().addObserver(this);
	}

	@Override
	protected void onDestroy() {
		MenuManager.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public void update(Observable observable, Object data) {
		if(data instanceof MenuEvent){
			MenuEvent event = (MenuEvent)data;
			MenuEventType type = event.getType();
			if(type ==MenuEventType.TYPE_GBSHOWBOX_TIME_CHANGED){
				// The new timer text goes into entry 3; the size check skips it if the list is
				// shorter.
				String timerString = event.getPayload().toString();
				if (items.size() > 3)
				{
					items.get(3).setValue(timerString);
					
					runOnUiThread(new ShowboxMainRefreshRunnable(this));
				}
			}
			else if(type ==MenuEventType.TYPE_GBSHOWBOX_CHANGED){
				GbStatusType statusType = (GbStatusType)event.getPayload();
				if(statusType == GbStatusType.GB_STATUS_MODE){
					// The play state is read on the calling thread and passed with entry 0 to a
					// runnable run on the UI thread.
					if (items.size() > 1)
					{
						PlugSetting item = items.get(0);
						DeviceItem device = WAApplication.instance.selectedDevice;
						
						if (device != null) {
							ShowboxController controller = device.helper;
							PlayStatus playStatus = controller.getPlayStatus();
							boolean playing = playStatus.isPlaying();
							runOnUiThread(new ShowboxMainStatusRunnable(this, playing, item));
						}
						
					}
				}
			}
		}
	}
}
