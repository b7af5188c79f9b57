/*
 * Parses a getStatusEx reply into a DeviceProperty and passes it, with the raw text, to the
 * DeviceStatusListener even when parsing fails. Transport failures go to onError.
 */
package com.galsaza.command;

import android.util.Log;

import com.galsaza.device.DeviceProperty;
import com.galsaza.http.HttpCallback;

import org.json.JSONObject;

final class DeviceStatusCallback extends HttpCallback {

	final DeviceStatusListener listener;

	DeviceStatusCallback(DeviceStatusListener listener) {
		this.listener = listener;
	}
 
	@Override
	public void onSuccess(String msg) {
		super.onSuccess(msg);
		Log.v("DeviceProperty", "DeviceProperty==>"+msg);
		
		DeviceProperty status = new DeviceProperty();
		
		// Every key from "ssid" through "Release" is required; the first missing or mistyped one
		// stops parsing and leaves later fields at their defaults. onStatus is still called with
		// the partial object. Only "build" and "securemode" are optional. Unlike getStatus,
		// verified is not set here.
		try {
			JSONObject json = new JSONObject(msg);
			status.ssid = json.getString("ssid");
			status.hardware = json.getString("hardware");
			status.firmware = json.getString("firmware");
			status.uuid = json.getString("uuid");
			status.eth2 = json.getString("eth2");
			status.apcli0 = json.getString("apcli0");
			status.essid = json.getString("essid");
			status.expired = json.getInt("expired");
			int i = json.getInt("internet");
			status.setInternet(i);
			status.netstat = json.getInt("netstat");
			status.language = json.getString("language");
			status.release = json.getString("Release");
			if(json.has("build")){
				status.build =json.getString("build");
			}
			if(json.has("securemode")){
				status.securemode =json.getString("securemode");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(listener != null){
			listener.onStatus(msg, status);
		}		
	}


	@Override
	public void onFailure(Throwable throwable) {
		super.onFailure(throwable);
		Log.v("DeviceProperty", "DeviceProperty==>failure==>"+throwable);
		
		if(listener != null){
			listener.onError(throwable);
		}		
	}

}
