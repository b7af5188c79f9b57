/*
 * Handles the answer to one device-info request made by a DeviceInfoFetcher: a failure makes the
 * fetcher ask again, and a success fills in the fetcher's DeviceItem and hands it to the listener.
 * The reply's MultiType picks the role, 1 for master and 0 for slave; any other value marks the
 * device unknown and stops there. A master is added and each entry of its SlaveList is registered
 * with the master as its router, while outside offline mode a slave is linked to the first master
 * in SlaveDeviceRegistry. Master and slave cases end with a "device added" broadcast.
 */
package com.galsaza.service;

import android.content.Intent;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceProperty;
import com.galsaza.utils.ByteUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class DeviceInfoCallback implements ActionResultCallback{
    final DeviceInfoFetcher fetcher;

    DeviceInfoCallback(DeviceInfoFetcher fetcher) {
        this.fetcher = fetcher;
    }

    /**
     * 请求设备信息出错
     */
    @Override
    public void onFailure(Throwable throwable) {
        throwable.printStackTrace();
        Log.w("GetControlDeviceInfo", fetcher.deviceInfo.uuid + " 请求设备状态失败，再次请求:" + throwable.getMessage());
        // Each failure goes back through requestDeviceInfo, which counts the attempt and stops
        // asking once its retry limit is reached.
        fetcher.requestDeviceInfo();
    }

    /**
     * 请求设备信息成功,同时 更新对应的设备
     */
    @Override
    public void onSuccess(org.teleal.cling.model.action.ActionInvocation value) {
        Map result = value.b();
        Object[] key = null;
        StringBuffer sbBuffer = new StringBuffer();
        Object tmpObj = null;
        // A reply without a MultiType key, or a null map from b(), is ignored: nothing is updated
        // and no broadcast is sent.
        if (result != null && result.containsKey("MultiType")) {
            key = result.keySet().toArray();
            for (Object k : key) {
                tmpObj = result.get(k);
                if (k.equals("Router")) {
                    // Only the Router value is also logged through ByteUtils.hexToString; other
                    // keys are logged as they are.
                    sbBuffer.append(k + "==>" + result.get(k) + " =" + ByteUtils.hexToString(result.get(k).toString()));
                } else {
                    sbBuffer.append(k + "==>" + result.get(k));
                }
                sbBuffer.append(" ======= ");
            }

            sbBuffer.insert(0, "成功拿到设备信息: " + fetcher.deviceInfo.uuid + " ==> ");
            Log.w("GetControlDeviceInfo", sbBuffer.toString());

            String strMultitype = result.get("MultiType").toString();
            // SlaveMask is read without a containsKey check, so replies that carry MultiType are
            // expected to carry it too; a value of 1 later gives pendMask "mask", anything else
            // "unmask".
            String strMask = result.get("SlaveMask").toString();
            if (strMultitype.equals("1")) {
                fetcher.deviceInfo.pendSlave = "master";
            } else if (strMultitype.equals("0")) {
                fetcher.deviceInfo.pendSlave = "slave";
            } else {
                // With an unknown role the method returns here, before Status is applied, so the
                // device is neither added nor broadcast.
                fetcher.deviceInfo.pendSlave = "unkown";
                return;
            }

            // Status is JSON parsed by DeviceProperty.fromJson; its ssid, device name, firmware
            // and UART pass port are copied onto the item and its helper, and pendMask is only
            // updated when Status is present.
            if (result.containsKey("Status")) {
                String statusInfoJson = result.get("Status").toString();
                DeviceProperty property = DeviceProperty.fromJson(statusInfoJson);
                fetcher.deviceInfo.devStatus = property;
                fetcher.deviceInfo.pendMask = strMask.equals("1") ? "mask" : "unmask";
                fetcher.deviceInfo.ssidName = property.ssid;
                fetcher.deviceInfo.deviceName = property.deviceName;
                fetcher.deviceInfo.helper.setUuid(fetcher.deviceInfo.uuid);
                fetcher.deviceInfo.helper.getFirmware().setFirmware(property.firmware);
                fetcher.deviceInfo.helper.getFirmware().setUartPassPort(property.uartPassPort);
                fetcher.deviceInfo.helper.refreshPlugs();
                // The timer is given the same firmware object that was filled in just above.
                fetcher.deviceInfo.helper.getTimer().setFirmware(fetcher.deviceInfo.helper.getFirmware());
                // If the log call throws, missing SSID and device names are replaced by
                // placeholders carrying the uuid; the same guard repeats in both role branches.
                try {
                    Log.e("upnpsearch",
                            "updateSlave  设备上线#1==>status===>" + fetcher.deviceInfo.ssidName + "," + fetcher.deviceInfo.deviceName);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    if (fetcher.deviceInfo.ssidName == null)
                        fetcher.deviceInfo.ssidName = "SSID NULL " + fetcher.deviceInfo.uuid;
                    if (fetcher.deviceInfo.deviceName == null)
                        fetcher.deviceInfo.deviceName = "NAME NULL " + fetcher.deviceInfo.uuid;
                }
            }

            // A master is first dropped from DeviceCache and then handed to addDlnaDevice.
            if (strMultitype.equals("1")) {
                // 主设备
                DeviceCache.getInstance().removeDevice(fetcher.deviceInfo.uuid);
                try {
                    Log.e("upnpsearch", "updateSlave  主设备上线#1==>" + fetcher.deviceInfo.ssidName + "," + fetcher.deviceInfo.deviceName);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    if (fetcher.deviceInfo.ssidName == null)
                        fetcher.deviceInfo.ssidName = "SSID NULL " + fetcher.deviceInfo.uuid;
                    if (fetcher.deviceInfo.deviceName == null)
                        fetcher.deviceInfo.deviceName = "NAME NULL " + fetcher.deviceInfo.uuid;
                }
                fetcher.manager.addDlnaDevice(fetcher.deviceInfo);

                if (result.containsKey("SlaveList")) {
                    try {
                        String slaveListJson = result.get("SlaveList").toString();
                        JSONObject slaveListObj = new JSONObject(slaveListJson);
                        // SlaveList is JSON such as {"slaves":2,"slave_list":[{...},{...}]}; with
                        // slaves 2 both entries become DeviceItems, and with 0 the list is not
                        // read.
                        int slaves = slaveListObj.getInt("slaves");
                        if (slaves > 0) {
                            JSONArray arry = slaveListObj.getJSONArray("slave_list");
                            int len = arry.length();
                            for (int k = 0; k < len; k++) {
                                JSONObject slave = arry.getJSONObject(k);
                                DeviceItem item = DeviceItem.fromJson(slave);
                                // Each slave is tied to this master by router uuid and alias
                                // before it is registered.
                                item.router = fetcher.deviceInfo.uuid;
                                item.routerAlias = fetcher.deviceInfo.deviceName;
                                fetcher.manager.registerDevice(item);
                                // Outside offline mode, a slave already held by
                                // SlaveDeviceRegistry has its router and alias updated in place as
                                // well.
                                if (!WAApplication.instance.offlineMode) {
                                    DeviceItem it = SlaveDeviceRegistry.getInstance().getDevice(item.uuid);
                                    if(it!=null){
                                        it.router = fetcher.deviceInfo.uuid;
                                        it.routerAlias = fetcher.deviceInfo.deviceName;
                                    }
                                }
                                Log.e("upnpsearch",
                                        "updateSlave in slave list ==>" + fetcher.deviceInfo.ssidName + " , "
                                                + item.ssidName);
                            }
                        }

                    } catch (Exception exp) {
                        // A JSON or parsing failure is only printed; slaves after the failing
                        // entry are not registered, while those before it stay registered.
                        exp.printStackTrace();
                    }
                }
            } else if (strMultitype.equals("0")) {
                // 子设备
                try {
                    Log.e("upnpsearch", "updateSlave " + " " + "子设备上线#1==>" + fetcher.deviceInfo.ssidName + "," + fetcher.deviceInfo.deviceName);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    if (fetcher.deviceInfo.ssidName == null)
                        fetcher.deviceInfo.ssidName = "SSID NULL " + fetcher.deviceInfo.uuid;
                    if (fetcher.deviceInfo.deviceName == null)
                        fetcher.deviceInfo.deviceName = "NAME NULL " + fetcher.deviceInfo.uuid;
                }

                // In offline mode the slave is added without changing its router.
                if (WAApplication.instance.offlineMode) {
                    fetcher.manager.addDlnaDevice(fetcher.deviceInfo);
                } else {
                    // getMasterDevices keeps insertion order, so the earliest added master is
                    // chosen; with no master the slave is still added, its router left unchanged.
                    List<DeviceItem> master = SlaveDeviceRegistry.getInstance().getMasterDevices();
                    if (master.size() > 0) {
                        DeviceItem masItem = master.get(0);
                        fetcher.deviceInfo.router = masItem.uuid;
                        fetcher.deviceInfo.routerAlias = masItem.deviceName;
                        fetcher.manager.addDlnaDevice(fetcher.deviceInfo);
                    } else {
                        fetcher.manager.addDlnaDevice(fetcher.deviceInfo);
                    }
                }

            }
            // Reached for both master and slave roles, after the device has been handed to
            // addDlnaDevice.
            WAApplication.instance.sendBroadcast(new Intent("device added")); // 发送发现设备的广播
        }
    }
}
