/*
 * Shows the multiroom speakers in a drag-sort list and turns drags into grouping commands.
 * Dragging a device over a row shows a hint in its own row and a guide line; dropping starts a
 * join, a leave or a mask change through MultiroomApi. Each started action sets pendingAction,
 * clears wifiReady, rewrites roles so the list shows the expected result at once, and starts a
 * Timer task that polls for the outcome: startSlaveConnect uses ConnectTimeoutTask, makeSlave uses
 * ConnectTimeoutTask2 and updateGroupMembers uses PlaySuccessCheckTask. The status receiver is
 * registered in onResume and unregistered in onPause.
 */
package com.galsaza.view.pagesmsccontent;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nie.showbox.R;
import com.views.view.dslv.DragLineView;
import com.views.view.dslv.DragSortListView;
import com.views.view.dslv.DragSortController;
import com.galsaza.adapter.SongItemHolder;
import com.galsaza.adapter.SortDeviceAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.command.MultiroomApi;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceListManager;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.menu2.MenuManager;
import com.galsaza.service.DeviceCache;
import com.galsaza.service.DlnaProviderRegistry;
import com.galsaza.service.SlaveDeviceRegistry;
import com.galsaza.service.UpnpPlayController;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Timer;

@SuppressLint({"NewApi" })
public class DeviceChooserFragment extends ListBaseFragment {
	TextView titleView;

	Button backButton, moreButton, addButton;

	TextView pauseAllView;

	SortDeviceAdapter adapter;

	DragLineView dragLineView;

	DragSortListView dragSortListView;

	private DragSortController floatViewManager;

	DeviceItem selectedDevice;

	// Timer tasks and callbacks post here, so list and label updates run on the thread that
	// created this fragment and not on Timer threads.
	Handler handler7 = new Handler();

	// Compared with the drop target in dropOnPosition; a target equal to it always gives the
	// cancel hint. -1 matches no row.
	int currentPosition = -1;

	// Rows indexed by list position: the drop handlers read devices[to], and makeSlave and
	// startSlaveConnect edit entries in place before resorting.
	DeviceItem[] devices = null;

	HashMap<String, DeviceItem> deviceMap = new HashMap<String, DeviceItem>();

	// Keeps onResume and onPause from registering or unregistering the receiver twice.
	boolean receiverRegistered = false;

	// True while a dropped action is still running; the success, failure and timeout paths set it
	// back to false.
	boolean pendingAction = false;

	// Set while a slave-list query is in flight; ConnectCheckRunnable sends no new query while it
	// is true.
	boolean syncing = false;

	// The three hint strings are loaded in onCreate and also serve as markers: setDragHint and
	// showDragIndicator compare msg with them by equals, and releaseSyncMsg is a format string
	// that takes the target device name.
	String releaseCancelMsg;

	String releaseSyncMsg;

	String releaseAsyncMsg;

	BroadcastReceiver statusReceiver = new DeviceUpdateReceiver(DeviceChooserFragment.this);

	public DeviceChooserFragment() {
	}

	/**
	 * return the visible item view whose holder title matches the specified parameter
	 */
	ViewGroup findItemView(String title) {
		// Walks the visible rows from last to first; the child index is the position minus the
		// first visible one, e.g. position 7 with 5 first visible is child 2.
		int firstVisibleItem = dragSortListView.getFirstVisiblePosition();
		int lastVisiblePosition = dragSortListView.getLastVisiblePosition();
		for (int index = lastVisiblePosition; index >= firstVisibleItem; index--) {
			try {
				ViewGroup parent = (ViewGroup) dragSortListView.getChildAt(index - firstVisibleItem);
				if (parent != null) {
					// Each row wraps a cell whose tag is a SongItemHolder; callers pass a device
					// uuid, so a match depends on holder.title holding it.
					ViewGroup child = (ViewGroup) parent.getChildAt(0);
					if (child != null) {
						SongItemHolder holder = (SongItemHolder) child.getTag();

						if (holder.title.equals(title)) {
							return child;
						}
					}
				}
			} catch (Exception e) {
				continue;
			}
		}
		return null;
	}

	/*
	 * handles the selected device being dragged over the item at the given position;
	 * on drop the grouping action is started, otherwise only the hint is shown
	 */
	synchronized void dropOnPosition(int from, int to, boolean isDrop) {
		// pendSlave holds the role of a row: "slave", "master" or "end release" for the release
		// row. A drop onto the dragged device's own group gives the cancel hint, onto another
		// group the sync hint with that group's master, onto the release row the async hint.
		// Example: a slave of master A dropped on a slave of master B looks up B by router and
		// calls joinSlaveWithCallback with the dragged slave, A and B.
		try {
			if (selectedDevice == null) {
				return;
			}
			String msg = "";
			String devicename = "";
			String deviceUuid = "";

			String fromSsid = selectedDevice.ssidName;
			String fromRouter = selectedDevice.router;
			String fromUuid = selectedDevice.uuid;
			DeviceItem toDevice = devices[to];
			String toUuid = toDevice.uuid;
			String toSsid = toDevice.ssidName;
			String toRouter = toDevice.router;
			// Releasing over its own row always cancels, whatever the roles.
			if (to == currentPosition) {
				msg = this.releaseCancelMsg;
				pendingAction = false;
			} else {
				if (selectedDevice.pendSlave.equals("slave")) {
					if (toDevice.pendSlave.equals("slave")) {
						// The same router means the same group, so there is nothing to join.
						if (toRouter.equals(fromRouter)) {
							msg = this.releaseCancelMsg;
							pendingAction = false;
						} else {
							// A slave target's group is named by its master, looked up by the
							// target's router uuid.
							DeviceItem item = SlaveDeviceRegistry.getInstance().getDevice(toRouter);
							msg = releaseSyncMsg;
							devicename = item.deviceName;
							deviceUuid = item.uuid;
							if (isDrop) {
								pendingAction = true;
								DeviceItem fromMaster = SlaveDeviceRegistry.getInstance().getDevice(fromRouter);
								joinSlaveWithCallback(selectedDevice, fromMaster, item);
							}
						}
					} else if (toDevice.pendSlave.equals("master")) {
						// A master whose uuid is the dragged slave's router is its own master.
						if (toUuid.equals(fromRouter)) {
							msg = this.releaseCancelMsg;
							pendingAction = false;
						} else {
							msg = releaseSyncMsg;
							devicename = toDevice.deviceName;
							deviceUuid = toDevice.uuid;
							if (isDrop) {
								pendingAction = true;
								DeviceItem fromMaster = SlaveDeviceRegistry.getInstance().getDevice(fromRouter);
								joinSlaveWithCallback(selectedDevice, fromMaster, toDevice);
							}
						}
					} else if (toDevice.pendSlave.equals("end release")) {
						msg = releaseAsyncMsg;
						if (isDrop) {
							// Leaving the group: updateGroupMembers gets the dragged slave as
							// masterDevice and its master as slave, and does nothing if that
							// master is no longer registered.
							DeviceItem item = SlaveDeviceRegistry.getInstance().getDevice(fromRouter);
							if (item != null) {
								pendingAction = true;
								updateGroupMembers(false, selectedDevice, item);
							}
						}
					}
				} else if (selectedDevice.pendSlave.equals("master")) {
					if (toDevice.pendSlave.equals("slave")) {
						// A slave routed to the dragged master already belongs to its group.
						if (toRouter.equals(fromUuid)) {
							msg = this.releaseCancelMsg;
							pendingAction = false;
						} else {
							DeviceItem item = SlaveDeviceRegistry.getInstance().getDevice(toRouter);
							msg = releaseSyncMsg;
							if (item != null) {
								devicename = item.deviceName;
								deviceUuid = item.uuid;
							}
							if (isDrop && item != null) {
								pendingAction = true;
								// getNetwork is sent to the target group's master (item), with the
								// dragged master handed on to PlaySourceCallback.
								joinAsSlave(selectedDevice, item);
							}
						}
					} else if (toDevice.pendSlave.equals("master")) {
						if (toUuid.equals(fromUuid)) {
							msg = this.releaseCancelMsg;
							pendingAction = false;
						} else {
							msg = releaseSyncMsg;
							devicename = toDevice.deviceName;
							deviceUuid = toDevice.uuid;
							if (isDrop) {
								pendingAction = true;
								joinAsSlave(selectedDevice, toDevice);
							}
						}
					} else if (toDevice.pendSlave.equals("end release")) {
						msg = releaseAsyncMsg;
						if (isDrop) {
							pendingAction = true;
							// Releasing a master dissolves its whole group; updateGroupMembers
							// kicks out each cached child.
							updateGroupMembers(true, selectedDevice, null);
						}
					}
				}
			}
			// While dragging only the hint and line change; on a drop the action was already
			// started above.
			if (!isDrop) {
				setDragHint(msg, devicename);
				showDragIndicator(to, msg, devicename, deviceUuid);
			}
		} catch (Exception e) {

		}
	}

	private void showDragIndicator(int to, String msg, final String devicename, final String deviceUuid) {
		try {
			float top = 0;
			float bot = 0;

			// A line is drawn only while a float view exists; cancel and async hints clear it with
			// (0, 0).
			if (dragSortListView.getmFloatView() != null) {
				if (msg.equals(releaseAsyncMsg)) {
					dragLineView.setPointYs(0, 0);
					Log.v("toPosition", "##1 toPosition" + to);
				} else if (msg.equals(releaseCancelMsg)) {
					dragLineView.setPointYs(0, 0);
					Log.v("toPosition", "##2 toPosition" + to);
				} else {
					Log.v("toPosition", "##3 toPosition" + to + "," + devicename + "," + deviceUuid);
					if (msg.equals(this.releaseSyncMsg)) {
						// For the sync hint the line joins the float view's vertical centre to a
						// point a quarter row height above the target row's top, in window
						// coordinates.
						ViewGroup child = this.findItemView(deviceUuid);
						Point point = dragSortListView.getmFloatLoc();
						float x = point.x;
						float y = point.y;
						// Target row not visible: top stays 0, so the line runs from the top to
						// the float centre.
						if (child == null) {
							bot = y + dragSortListView.getmFloatViewHeight() / 2;
							Log.v("toPosition", "##3-1 ");
						} else {
							int[] winLoc = new int[2];
							child.getLocationInWindow(winLoc);
							bot = winLoc[1] - child.getMeasuredHeight() / 4;
							top = y + dragSortListView.getmFloatViewHeight() / 2;
							Log.v("toPosition", "##3-2 " + bot + "," + top);
							// Ensures top <= bot: a row at y 140 of height 80 gives bot 120, and a
							// float centred at 400 gives top 400, so they are swapped to 120 and
							// 400.
							if (bot > top) {
							} else {
								float temp = top;
								top = bot;
								bot = temp;
							}

							Log.v("toPosition", "##3-2 ");
						}
						dragLineView.setPointYs(top, bot);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	// Asks the second argument, the target group's master, for its network; PlaySourceCallback
	// gets that device and the dragged master to carry on the join.
	private void joinAsSlave(final DeviceItem master, final DeviceItem slave) {
		MultiroomApi.getNetwork(slave, new PlaySourceCallback(this, slave, master));
	}

	// Called with the dragged slave, its current master and the target group's master. getNetwork
	// goes to the target master, and SyncPlayCallback receives them as (target master, dragged
	// slave, old master).
	private void joinSlaveWithCallback(final DeviceItem router, final DeviceItem master, final DeviceItem slave) {
		MultiroomApi.getNetwork(slave, new SyncPlayCallback(this, slave, router, master));
	}

	final void handleUnmaskDrop(int from, int to, boolean isDrop) {
		// Mask mode: only a dragged slave is handled, and its pendMask picks the action. A "mask"
		// slave dropped on a master or an "unmask" slave exits through exitGroupAndSlave; an
		// "unmask" slave dropped on the release row is masked. pendingAction is cleared first, so
		// an event that starts nothing leaves it false.
		pendingAction = false;
		try {
			if (selectedDevice == null) {
				return;
			}
			if (selectedDevice.pendSlave.equals("slave")) {
				String router = selectedDevice.router;
				DeviceItem togroup = devices[to];
				// The hint always names the dragged slave's current master.
				DeviceItem master = SlaveDeviceRegistry.getInstance().getDevice(router);
				String devicename = master.deviceName;
				String deviceuuid = master.uuid;
				String msg = this.releaseCancelMsg;

				if (selectedDevice.pendMask.equals("mask")) {
					if (togroup.pendSlave.equals("master")) {
						msg = releaseSyncMsg;
						if (isDrop) {
							pendingAction = true;
							exitGroupAndSlave(selectedDevice, master);
						}
					} else if (togroup.pendSlave.equals("slave") && togroup.pendMask.equals("unmask")) {
						msg = releaseSyncMsg;
						if (isDrop) {
							pendingAction = true;
							exitGroupAndSlave(selectedDevice, master);
						}
					}
				} else if (selectedDevice.pendMask.equals("unmask")) {
					Log.v("dragdrop", "from unmask --->" + togroup.pendSlave);
					if (togroup.pendSlave.equals("end release")) {
						msg = releaseAsyncMsg;
						if (isDrop) {
							pendingAction = true;
							enterGroupAsSlave(selectedDevice, master);
						}
					}
				}
				if (!isDrop) {
					setDragHint(msg, devicename);
					showDragIndicator(to, msg, devicename, deviceuuid);
				}
			}
		} catch (Exception e) {
		}
	}

	// Copies the master's current play status to the slave; SlaveCheckCallback calls it once the
	// slave shows in the master's list.
	final void syncDevices(DeviceItem master, DeviceItem slave) {
		MultiroomApi.syncPlayState(master, slave, master.playerStatus.getPlayStatus());
	}

	// Called with the dragged slave first and its master second: unmaskSlave gets the master's
	// address, then the dragged device's, and makeSlave runs with isAsyncing false.
	private void exitGroupAndSlave(final DeviceItem router, final DeviceItem slave) {
		MultiroomApi.unmaskSlave(slave.ipAddress, router.ipAddress, null);
		makeSlave(router, slave, false);
	}

	// Same argument order as exitGroupAndSlave, using maskSlave and isAsyncing true.
	private void enterGroupAsSlave(final DeviceItem router, final DeviceItem slave) {
		MultiroomApi.maskSlave(slave.ipAddress, router.ipAddress, null);
		makeSlave(router, slave, true);
	}

	// Shows the wait message, clears wifiReady, marks the dragged row as a slave and flips its
	// pendMask ("mask" becomes "unmask", any other value "mask"), then resorts so the row moves at
	// once. ConnectTimeoutTask2 runs on a new Timer 1 s later and every 3 s, with the start time
	// and that Timer.
	private void makeSlave(final DeviceItem router, final DeviceItem slave, final boolean isAsyncing) {
		String msg = getString(R.string.pleasewait);
		WAApplication.instance.showMessageOnUiThread(getActivity(), true, msg);
		WAApplication.instance.wifiReady = false;
		for (int i = 0; i < devices.length; i++) {
			if (devices[i].uuid.equals(router.uuid)) {
				devices[i].pendSlave = "slave";
				String pendMask = router.pendMask;
				devices[i].pendMask = pendMask.equals("mask") ? "unmask" : "mask";
				break;
			}
		}

		List<DeviceItem> tmp = adapter.sortDevices(Arrays.asList(devices));
		adapter.setDevices(tmp);
		adapter.notifyDataSetChanged();

		final Timer timer = new Timer();
		long timeout = System.currentTimeMillis();
		timer.scheduleAtFixedRate(new ConnectTimeoutTask2(this, timeout, timer, isAsyncing, slave, router), 1000,
				3000);
	}

	// Only releaseSyncMsg is formatted, with the target name; other hints are shown as they are.
	// The dragged device's own row hides its body (child 1) and shows the text in vmenu_setting in
	// its cell (child 0).
	private void setDragHint(String msg, final String devicename) {
		try {
			if (msg.equals(this.releaseSyncMsg)) {
				msg = String.format(msg, devicename);
			}
			if (selectedDevice != null) {
				ViewGroup child = this.findItemView(selectedDevice.uuid);
				if (child != null) {
					View cellView = child.getChildAt(0);
					View vbody = child.getChildAt(1);
					vbody.setVisibility(View.INVISIBLE);
					TextView vmenu = (TextView) cellView.findViewById(R.id.vmenu_setting);
					vmenu.setText(msg);
					vmenu.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Shows the wait message and polls for the given devices with PlaySuccessCheckTask on a new
	// Timer, first after 3 s and then every 2 s.
	private void startSlaveCheck(List<DeviceItem> tmp) {
		String msg = getString(R.string.pleasewait);
		WAApplication.instance.showMessageOnUiThread(getActivity(), true, msg);
		long currentTime = System.currentTimeMillis();
		final Timer timer = new Timer();
		timer.scheduleAtFixedRate(new PlaySuccessCheckTask(this, currentTime, timer, tmp), 3000, 2000);
	}

	/**
	 * releases the given devices from their group and shows them as masters in the list.
	 */
	private void updateGroupMembers(boolean isMaster, DeviceItem masterDevice, DeviceItem slave) {
		// A master with no cached children has nothing to release, so the action ends at once and
		// only the list is refreshed.
		if (isMaster && DeviceCache.getInstance().getDevicesByParent(masterDevice.uuid).size() == 0) {
			pendingAction = false;
			this.refreshDeviceList();
			return;
		}
		// Devices that will stand alone: each cached child of the master, or the single dragged
		// slave when its master was found.
		final List<DeviceItem> currentGroupMembers = new ArrayList<DeviceItem>();
		if (isMaster) {
			List<DeviceItem> tmp = DeviceCache.getInstance().getDevicesByParent(masterDevice.uuid);
			currentGroupMembers.addAll(tmp);
		} else {
			if (slave != null) {
				currentGroupMembers.addAll(Arrays.asList(masterDevice));
			}
		}
		// The roles below are set on the copy() results, not on the devices entries.
		List<DeviceItem> temp = new ArrayList<DeviceItem>();
		for (int i = 0; i < devices.length; i++) {
			DeviceItem d = devices[i].copy();
			temp.add(d);
		}
		for (int j = 0; j < currentGroupMembers.size(); j++) {

			for (int i = 0; i < temp.size(); i++) {
				DeviceItem item = temp.get(i);
				// Each released device is shown as its own master; router becomes the current
				// milliseconds, "pos" and the row index, so released rows get different router
				// values.
				if (item.uuid.equals(currentGroupMembers.get(j).uuid)) {
					item.pendSlave = "master";
					item.router = System.currentTimeMillis() + "pos" + i;
					item.routerAlias = "RouterAlias" + i;
				}
			}
		}
		List<DeviceItem> tmp = adapter.sortDevices(temp);
		adapter.setDevices(tmp);
		adapter.notifyDataSetChanged();

		// Cleared while the release runs; the completion paths set it back.
		WAApplication.instance.wifiReady = false;

		// Kicks each live child off the master, removes it from the DLNA and slave registries and
		// refreshes the master, then polls the released children.
		if (isMaster) {
			final List<DeviceItem> groupMembers = DeviceCache.getInstance().getDevicesByParent(masterDevice.uuid);
			for (DeviceItem liveGroupMember : groupMembers) {
				MultiroomApi.kickoutSlave(masterDevice.ipAddress, liveGroupMember.ipAddress, null);
				DlnaProviderRegistry.getInstance().unregister(liveGroupMember.uuid);
				SlaveDeviceRegistry.getInstance().removeDevice(liveGroupMember.uuid);
				WAApplication.instance.playbackService.refreshDevice(masterDevice.uuid, "from drag drop device to config");
			}
			startSlaveCheck(groupMembers);
		} else if (slave != null) {
			MultiroomApi.kickoutSlave(slave.ipAddress, masterDevice.ipAddress, null);
			WAApplication.instance.playbackService.refreshDevice(masterDevice.uuid,
					"from drag drop device to config doExitGroup");
			startSlaveCheck(Arrays.asList(masterDevice));
		}
	}

	// Called by SyncPlayCallback with the dragged device first and the target group's master
	// second. It marks the dragged row as a slave of the target, resorts the list, and starts
	// ConnectTimeoutTask 3 s later and every 5 s; that task polls the target master's slave list
	// until the dragged uuid appears or 35 s pass.
	final void startSlaveConnect(DeviceItem router, DeviceItem togroup) {
		String msg = getString(R.string.pleasewait);
		WAApplication.instance.showMessageOnUiThread(getActivity(), true, msg);
		WAApplication.instance.wifiReady = false;

		Log.v("toPosition", router.router + " ====" + togroup.uuid);
		for (int i = 0; i < devices.length; i++) {
			if (devices[i].uuid.equals(router.uuid)) {
				devices[i].pendSlave = "slave";
				devices[i].router = togroup.uuid;
				devices[i].routerAlias = togroup.deviceName;
				break;
			}
		}

		List<DeviceItem> tmp = adapter.sortDevices(Arrays.asList(devices));
		adapter.setDevices(tmp);
		adapter.notifyDataSetChanged();

		final Timer timer = new Timer();
		long timeout = System.currentTimeMillis();
		timer.scheduleAtFixedRate(new ConnectTimeoutTask(this, timeout, timer, togroup, router), 3000, 5000);
	}

	// Posts to handler7, so timer threads and callbacks may call it; true shows the play-all
	// label, false the pause-all label.
	final void setPlayAllButton(final boolean isPlayAll) {
		if (handler7 != null) {
			handler7.post(new PlayAllTextUpdater(this, isPlayAll));
		}
	}

	// With no registered devices, clears the menu's device and opens LinkDeviceAddActivity.
	// Otherwise, if nothing is selected, it takes the adapter's first row and selects it only when
	// the slave registry, DeviceListManager and the DLNA registry all know its uuid, then
	// broadcasts status on a new thread.
	public void connectFirstDevice() {
		if (!SlaveDeviceRegistry.getInstance().hasDevices()) {
			MenuManager.getInstance().switchDevice((String) null);
			Intent intent = new Intent(getActivity(), LinkDeviceAddActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("LinkLoader", "home oncreated");
			startActivity(intent);
		} else if (WAApplication.instance.selectedDevice == null) {
			((MusicContentPagersActivity) getActivity()).setSlidingEnabled(false);
			DeviceItem d;
			UpnpPlayController newSelectedService;
			if (SlaveDeviceRegistry.getInstance().hasDevices()) {
				List<DeviceItem> tmp = adapter.getDevices();
				if (tmp != null && tmp.size() > 0) {
					d = tmp.get(0);
					d = SlaveDeviceRegistry.getInstance().getDevice(d.uuid);
					if (d != null && d.uuid != null && DeviceListManager.getInstance().findByUuid(d.uuid) != null) {
						newSelectedService = DlnaProviderRegistry.getInstance().get(d.uuid);
						if (newSelectedService != null) {
							WAApplication.instance.setServiceListener(newSelectedService);
							WAApplication.instance.selectedDevice = d;
							WAApplication.instance.pendingMessage = d.uuid;
							MenuManager.getInstance().switchDevice(d.uuid);
							new Thread(new SendStatusBroadcastRunnable(DeviceChooserFragment.this)).start();
						}
					}
				}
			}
		}
	}

	// Configures the controller with the handle and remove view ids, the public drag fields below,
	// the colour 0xFF000000 and a SongDragCallback.
	public DragSortController createFloatManager(DragSortListView mDslv) {
		DragSortController manager = new DragFloatViewController(this, mDslv, mDslv);
		manager.d(R.id.drag_handle_none);
		manager.c(R.id.drag_handle);
		manager.e(R.id.click_remove);
		manager.b(removeEnabled);
		manager.a(clickRemoveEnabled);
		manager.a(sortMode);
		manager.b(dragSpeed);
		manager.g(0xFF000000);
		manager.a(new SongDragCallback(this));
		return manager;
	}

	// Needs contentView bound; the same controller serves as the list's float view manager and its
	// touch listener.
	private void initDragList() {
		dragLineView = (DragLineView) contentView.findViewById(R.id.vdslv_lines);
		dragSortListView = (DragSortListView) contentView.findViewById(R.id.vdslv);
		floatViewManager = createFloatManager(dragSortListView);
		dragSortListView.setFloatViewManager(floatViewManager);
		dragSortListView.setOnTouchListener(floatViewManager);
		dragSortListView.setDragEnabled(dragEnabled);
		dragSortListView.setSwitchItemNow(false);
		dragSortListView.setPadding(10, 10, 10, 10);
	}

	// Binds the header views, then builds the list and sets the adapter once the list exists.
	@Override
	public void onContentReady() {
		titleView = (TextView) contentView.findViewById(R.id.vtitle);
		backButton = (Button) contentView.findViewById(R.id.vback);
		moreButton = (Button) contentView.findViewById(R.id.vmore);
		addButton = (Button) contentView.findViewById(R.id.vadd);
		pauseAllView = (TextView) contentView.findViewById(R.id.vpauseall);
		pauseAllView.setVisibility(View.VISIBLE);

		titleView.setText(getString(R.string.title_device_chooser).toUpperCase());
		moreButton.setVisibility(View.VISIBLE);

		initDragList();
		adapter = new SortDeviceAdapter(getActivity(), this);
		dragSortListView.setAdapter(adapter);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.frag_menu_content_right;
	}

	// Uses the views bound in onContentReady, so it has to run after it.
	@Override
	public void onStartLoad() {
		backButton.setOnClickListener(new PlayButtonClickListener(this));
		moreButton.setOnClickListener(new RefreshClickListener(this));
		addButton.setOnClickListener(new AddDeviceClickListener(this));
		pauseAllView.setOnClickListener(new PlayPauseClickListener(this));

		dragSortListView.setDragListener(new DragMoveListener(this));
		dragSortListView.setDropListener(new DropListener(this));
	}

	@Override
	public void onLoaded() {
	}

	// Posts RefreshListRunnable to handler7, so timer tasks and callbacks can call this from their
	// own threads.
	public synchronized void refreshDeviceList() {
		if (handler7 != null) {
			handler7.post(new RefreshListRunnable(DeviceChooserFragment.this));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v("vfrag", getClass().getSimpleName() + ",onActivityCreated");
		setContentShown(true);
		setPlayAllButton(!MenuManager.getInstance().getPlaybackState().isPlaying());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("vfrag", getClass().getSimpleName() + ",onCreate");
		// Hint strings are loaded here, before any drag compares against them.
		releaseCancelMsg = getString(R.string.drag_msg_release_to_cancel);
		releaseSyncMsg = getString(R.string.drag_msg_release_to_sync_play);
		releaseAsyncMsg = getString(R.string.drag_msg_release_to_async_play);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v("vfrag", getClass().getSimpleName() + ",onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v("vfrag", getClass().getSimpleName() + ",onDestroy");
	}

	@Override
	public void onPause() {
		super.onPause();

		Log.v("vfrag", getClass().getSimpleName() + ",onPause");
		// Unregisters only when registered, since unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		if (receiverRegistered) {
			this.getActivity().unregisterReceiver(statusReceiver);
			receiverRegistered = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v("vfrag", getClass().getSimpleName() + ",onResume");
		// Registers once for the device, slave and drag broadcasts, then refreshes the list so
		// changes made while paused show up.
		if (!receiverRegistered) {
			IntentFilter statusSender = new IntentFilter();
			statusSender.addAction("update device status");
			statusSender.addAction("slave_add");
			statusSender.addAction("slave_rm");
			statusSender.addAction("device added");
			statusSender.addAction("device removed");
			statusSender.addAction(" update drag  all");
			this.getActivity().registerReceiver(statusReceiver, statusSender);
			receiverRegistered = true;
		}
		refreshDeviceList();
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.v("vfrag", getClass().getSimpleName() + ",onStop");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		super.setUserVisibleHint(isVisibleToUser);
		Log.v("vfrag", getClass().getSimpleName() + ",isVisibleToUser" + isVisibleToUser);
	}

	// Drag settings are read by value in createFloatManager and initDragList, so changing them
	// later does not change a list that is already set up.
	public int sortMode = 2;

	public boolean removeEnabled = false;

	public int dragSpeed = 1;

	public boolean clickRemoveEnabled = true;

	public boolean dragEnabled = true;

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		// TYPE_PLAYING_ALL sets the play-all label and TYPE_PAUSE_ALL the pause-all label; other
		// events only reach the base class.
		if (data != null && data instanceof MenuEvent) {
			MenuEventType type = ((MenuEvent) data).getType();
			if (type.equals(MenuEventType.TYPE_PLAYING_ALL)) {
				setPlayAllButton(true);
			} else if (type.equals(MenuEventType.TYPE_PAUSE_ALL)) {
				setPlayAllButton(false);
			}
		}
	}
}
