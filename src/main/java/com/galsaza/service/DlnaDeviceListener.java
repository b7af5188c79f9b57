/*
 * Keeps the app's device lists in step with the Cling registry: one callback hands found devices
 * to addDevice, and the others pass lost devices to notifyDeviceRemoved. addDevice files each
 * device in DeviceListManager by its type string. Then, for devices whose details URI holds the
 * vendor URL text, it reads the uuid and host and starts DeviceInfoFetcher. fetchDeviceStatus
 * sends a status request, and the reply comes back through DeviceStatusCallback2 into
 * addDlnaDevice, which stores the item in SlaveDeviceRegistry and gives it a controller in
 * DlnaProviderRegistry. removeDevice undoes all of this for a uuid and broadcasts the change.
 */
package com.galsaza.service;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.command.DeviceApi;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceListManager;

import java.net.URI;
import java.net.URL;
import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.DeviceDetails;
import org.teleal.cling.model.meta.DeviceIdentity;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.Registry;

public class DlnaDeviceListener extends org.teleal.cling.registry.DefaultRegistryListener {
	Application context;
	/**
	 * Taken only by removeDevice, so removals run one at a time.
	 */
	private ReentrantLock lock = new ReentrantLock();
	/**
	 * Serializes the registry callbacks that use it; addDevice also holds this listener's own lock
	 * because it is synchronized.
	 */
	private Object monitor = new Object();

	public DlnaDeviceListener(Application application) {
		this.context = application;
	}
	/**
	 * Requests status only from vendor devices. The reply goes to DeviceStatusCallback2, which
	 * adds the item through addDlnaDevice, or removes its uuid on error.
	 */
	void fetchDeviceStatus(Device device, DeviceItem deviceItem){
		DeviceIdentity identity = device.a();
		DeviceDetails details = device.d();
		String str = "";
		// A null URI leaves the text empty, so the check fails and no request is sent.
		URI uri = details.c().b();
		if (uri != null)
			str = uri.toString();
		if (str.contains("http://www.vendor.example")) {
			DeviceApi.getStatus(deviceItem, new DeviceStatusCallback2(this, deviceItem));
		}
	}
	/**
	 * Works in two phases: it files every non-null device in DeviceListManager by type, then
	 * builds a DeviceItem only for vendor devices.
	 */
	public synchronized void addDevice(Device device,boolean flag) {
		if (device == null) {
			return;
		}
		String ipAddress = null;
		String uuid = null;
		String type = device.c().toString();
		Log.d("upnpsearch", "添加设备 device: info-->" + type
				+ " ; " + device.d().k());
		// indexOf > 0 needs the word to appear after the first character; a type string that
		// starts with MediaServer falls through to the embedded-device scan.
		if (type.indexOf("MediaServer") > 0){
			DeviceListManager.getInstance().addMasterDevice(device);
		}		else if (type.indexOf("MediaRenderer") > 0) {
			System.out.println("检测MediaRender的数目："
					+ DeviceListManager.getInstance().getDeviceAdapter()
					.getCount());
			DeviceListManager.getInstance().addDevice(device);
		} else{
			// Only direct embedded devices are checked, and only MediaServer ones are added; an
			// embedded renderer is not.
			Device[] nDevice = device.l();
				for (int i = 0; i < nDevice.length; i++) {
					Device embeddedDevice = nDevice[i];
					if (embeddedDevice.c().toString().indexOf("MediaServer") > 0){
						DeviceListManager.getInstance().addMasterDevice(embeddedDevice);
						System.out.println("检测MediaRender的数目："
								+ DeviceListManager.getInstance().getDeviceAdapter()
								.getCount());
					}
				}

		}
		try {
			DeviceDetails details = device.d();
			DeviceIdentity identity = device.a();
			URI uri = details.c().b();
			String str1 = "";
			if (uri != null) {
				str1 = uri.toString();
			}
			// Non-vendor devices return here, after the list updates above, and never get a
			// DeviceItem.
			if (str1.contains("http://www.vendor.example")) {
				uuid = identity.a().toString();
				// the descriptor URL follows "Descriptor" in the identity's text; its host is the device IP
				ipAddress = identity.toString();
				// Cuts after 'Descriptor' plus one separator character; if the word is missing,
				// indexOf gives -1 and the cut starts at index 10 (-1 + 10 + 1).
				ipAddress = ipAddress.substring(ipAddress.indexOf("Descriptor") + "Descriptor".length() + 1);
				URL url = new URL(ipAddress);
				ipAddress = url.getHost();
			} else {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Both values are needed; a failure before either one was set leaves it null and stops
		// here.
		if ((uuid == null) || (ipAddress == null)) {
			return;
		}
		Log.e("upnpsearch", "添加设备 search device   IP:" + ipAddress + " , und:" + device.a().a() + " , " + device.d().k());
		DeviceItem deviceItem = new DeviceItem();
		deviceItem.ipAddress = ipAddress;
		deviceItem.uuid = uuid;
		// DeviceInfoFetcher takes over from here with this listener, the Cling device and the new
		// item.
		new DeviceInfoFetcher(this,device,deviceItem).start();
	}

	/**
	 * Expects a filled-in item whose uuid keys both registries. A controller already registered
	 * for that uuid is reused, so a device that is found again keeps its timers. Otherwise a new
	 * controller is registered, which starts its timers, before the refresh and info requests go
	 * out.
	 */
	public void addDlnaDevice(DeviceItem device){
		Log.e("upnpsearch", "updateDlna 设备加入==>" +device.uuid+ " ,"+device.ssidName+","+device.deviceName+" ,"+SlaveDeviceRegistry.getInstance().size());
		device.playerStatus.setUuid(device.uuid);
		SlaveDeviceRegistry.getInstance().addDevice(device.uuid, device);
		UpnpPlayController controller = DlnaProviderRegistry.getInstance().get(device.uuid);
		if(controller==null){
			controller = new UpnpPlayController(device);
			DlnaProviderRegistry.getInstance().register(device.uuid,controller);
		}
		controller.refresh();
		controller.getInfoEx(null);
		controller.getMediaInfo();
	}

	@Override
	public void b(Registry registry, RemoteDevice device) {
		// Shares this monitor with the failure callback below, so those two never run at once.
		synchronized (monitor) {
			addDevice(device,true);
		}
	}

	@Override
	public void a(Registry registry, RemoteDevice device) {
	}

	@Override
	public void a(Registry registry, RemoteDevice device, Exception error) {
		synchronized (monitor) {
			notifyDeviceRemoved(device);
		}
	}

	/**
	 * Removes by uuid first, and also drops MediaServer types from DeviceListManager's master
	 * list; a null device is ignored.
	 */
	public void notifyDeviceRemoved(Device device) {
		if (device != null) {
			String uuid = device.a().a().toString();
			removeDevice(uuid, " from listener device remove");
			String type=device.c().toString();
			if (type.indexOf("MediaServer") > 0){
				DeviceListManager.getInstance().
					removeMasterDevice(device);
				Log.d("upnpsearch", "MDS 掉线 device: info-->" + type
						+ " ; " + device.d().k());
			}
		}
	}

	@Override
	public void c(Registry registry, RemoteDevice device) {
		notifyDeviceRemoved(device);
	}

	@Override
	public void a(Registry registry, final LocalDevice device) {
		notifyDeviceRemoved(device);
	}

	/**
	 * Asks a device for its role and status again, as when it was found; a uuid that is not
	 * (or no longer) found only starts a new search, whose answer adds the device afresh.
	 */
	public void refreshDevice(String uuid, String reason) {
		Log.e("upnpsearch", "refresh device:" + uuid + " ," + reason);
		Device device = DeviceListManager.getInstance().findByUuid(uuid);
		if (device != null) {
			addDevice(device, true);
		} else if (WAApplication.instance.serviceManager != null) {
			WAApplication.instance.serviceManager.searchAll();
		}
	}

	/**
	 * Stores the item in DeviceCache only; unlike addDlnaDevice, it touches neither
	 * SlaveDeviceRegistry nor the controllers.
	 */
	public void registerDevice(DeviceItem device) {
		device.playerStatus.setUuid(device.uuid);
		DeviceCache.getInstance().putDevice(device.uuid, device);

	}

	/**
	 * Acts only when SlaveDeviceRegistry holds the uuid, so an unknown or already removed uuid
	 * does nothing beyond the log line. It clears the selection if that is affected, drops the
	 * Cling device from the registry and unregisters its controller, which stops its timers. It
	 * then removes the device from both lists and broadcasts 'device removed'.
	 */
	public void removeDevice(String deviceUuid, String phrase) {
		Log.e("upnpsearchNum1", "设备移除:" + deviceUuid+" ,"+phrase);
		lock.lock();
		if(SlaveDeviceRegistry.getInstance().getDevice(deviceUuid)!=null){
			boolean changeState=false;
			DeviceItem deviceItem = WAApplication.instance.selectedDevice;
			if(deviceItem!=null&&deviceItem.uuid.equals(deviceUuid))
				changeState=true;
			// Having no selected device also counts as a change: changeState becomes true and
			// 'device losed' is still broadcast.
			changeState=deviceItem!=null?changeState:true;
			if(changeState){
				WAApplication.instance.selectedDevice = null;
				WAApplication.instance.pendingMessage="";
				WAApplication.instance.sendBroadcast(new Intent("device losed"));
			}
			//开始从Upnp设备列表中移除
			Device upnpdevice = DeviceListManager.getInstance().findByUuid(deviceUuid);
			Log.e("upnpsearch","upnpdevice remove:"+upnpdevice);
			if(upnpdevice != null && WAApplication.instance.serviceManager!=null){
				String uuid = upnpdevice.a().a().toString();
				Log.e("upnpsearch","upnpdevice remove: "+uuid);
				Log.e("slaveConfig"," isChecking ...remove from upnplist #1 ,uuid==> "+uuid);
				Registry registry = WAApplication.instance.serviceManager.getRegistry();
				if(registry!=null){
					try{
						// Local and remote devices are removed through different registry calls;
						// any exception there is only logged, and the rest of the removal still
						// runs.
						if (upnpdevice instanceof LocalDevice) {
							registry.a((LocalDevice) upnpdevice);
						}else if (upnpdevice instanceof RemoteDevice){
							registry.c((RemoteDevice) upnpdevice);
						}
						Log.e("upnpsearch", "upnpdevice remove: OK");
					}catch (Exception e){e.printStackTrace();
						Log.e("upnpsearch","upnpdevice remove device :error:"+e.getCause());}
				}
			}
			DlnaProviderRegistry.getInstance().unregister(deviceUuid);
			DeviceListManager.getInstance().removeDevice(deviceUuid);
			SlaveDeviceRegistry.getInstance().removeDevice(deviceUuid);
			WAApplication.instance.sendBroadcast(new Intent("device removed"));
		}
		lock.unlock();



	}
}
