package com.galsaza.command;

import android.util.Log;

import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceProperty;
import com.galsaza.http.HttpCallback;
import com.galsaza.http.HttpClientHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class DeviceApi {

	public static void startCheck(DeviceItem item) {
		HttpClientHelper.get(
				String.format("http://%s/httpapi.asp?command=StartCheck", item.ipAddress),
				new HttpCallback());
	}

	public static void sendKeyShortClick(DeviceItem item, int key) {
		HttpClientHelper.get(
				String.format("http://%s/httpapi.asp?command=MCUKeyShortClick:%d", item.ipAddress, key),
				new HttpCallback());
	}

	public static void getApList(DeviceItem item, ApListListener listener) {
		HttpClientHelper.getWithTimeout(15,"http://" + item.ipAddress + "/httpapi.asp?command=wlanGetApListEx", new ApListCallback(listener));
	}

	/**
	 * Blocks the calling thread for up to 100 s on connect and again on read, so on Android it
	 * must not run on the main thread. It requires fewer keys than getStatusEx and gives the
	 * optional ones fallbacks.
	 */
	public static void getStatus(DeviceItem item, DeviceStatusListener listener) {
		String url="http://" + item.ipAddress + "/httpapi.asp?command=getStatus";
		Log.v("DeviceProperty", "url==>"+url);
		String result = ""; 
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setReadTimeout(100000);
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(100000);
			conn.connect();
			BufferedReader in = null;
			StringBuffer buffer = new StringBuffer(); 
			String line;
			
			try {
				in = new BufferedReader(	new InputStreamReader(conn.getInputStream()));
				while ((line = in.readLine()) != null) 
				{ 
					buffer.append(line); 
				} 
			} finally {
				if (in != null) {
					in.close();
				}
				conn.disconnect(); 
			}
			
			
			result = buffer.toString();
			DeviceProperty status = new DeviceProperty();
			
			// Fields are filled in order. A missing required key (ssid, firmware or hardware)
			// stops parsing there, but earlier fields keep their values and onStatus is still
			// called. For example, a reply without "hardware" leaves deviceName unset while uuid
			// and eth2 are filled.
			try {
				JSONObject json =new JSONObject(result);
				// Set as soon as the body parses as JSON, so it is true even when required keys
				// turn out to be missing.
				status.verified = true;
				if(json.has("language")){
					status.language = json.getString("language");
				}
				status.ssid = json.getString("ssid");
				status.firmware = json.getString("firmware");
				
				// A missing or non-integer "internet" value becomes 0 instead of ending the parse.
				try {
					int i = json.getInt("internet");
					status.setInternet(i);
				} catch (Exception e) {
					e.printStackTrace();
					status.setInternet(0);
				}
				
				if(json.has("uuid")){
					status.uuid = json.getString("uuid");
				}else{
					// Without a "uuid" key, the SSID serves as the device's identifier.
					status.uuid = status.ssid;
				}

				if(json.has("eth2")){
					status.eth2 = json.getString("eth2");
				}
				if(json.has("apcli0")){
					status.apcli0 = json.getString("apcli0");
				}
				
				status.hardware = json.getString("hardware");
				if(json.has("Release")){
					status.release = json.getString("Release");
				}
				if(json.has("build")){
					status.build = json.getString("build");
				}
				
				status.deviceName = status.ssid;
				
				if(json.has("uart_pass_port")){
					status.uartPassPort = json.getInt("uart_pass_port");
				}else status.uartPassPort = 0;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// An exception thrown by the listener's onStatus is caught by the outer catch and
			// reported again through onError.
			if(listener != null){
				listener.onStatus(result, status);
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("DeviceProperty", "DeviceProperty==> failure"+e);
			if(listener != null){
				listener.onError(e);
			}		
			}	
	}

	public static void restoreDefault(DeviceItem item, HttpCallback callback) {
		HttpClientHelper.get("http://" + item.ipAddress + "/httpapi.asp?command=restoreToDefault", callback);
	}

	/**
	 * "" + lang turns a null language into the text "null".
	 */
	public static void setLanguage(DeviceItem item, String lang) {
		HttpClientHelper.get(
		        String.format("http://%s/httpapi.asp?command=setLanguage:%s", item.ipAddress, "" + lang),
				new HttpCallback());
	}

    public static void getStatusEx(DeviceItem item, DeviceStatusListener listener) {

		String url="http://" + item.ipAddress + "/httpapi.asp?command=getStatusEx";
		Log.v("DeviceProperty", "url==>"+url);
		
		HttpClientHelper.get(url,
				new DeviceStatusCallback(listener));
	}

	public static void setNetwork(DeviceItem item, String ssid) {
		// The flag is 1 for a non-empty SSID and 0 for an empty one. "Home" gives
		// setNetwork:1:Home, and "" gives setNetwork:0:.
		int e = ssid.length() > 0 ? 1 : 0;
		HttpClientHelper.get(
		        String.format("http://%s/httpapi.asp?command=setNetwork:%s:%s", item.ipAddress, "" + e, ssid),
				new HttpCallback());
	}

	public static void switchMode(DeviceItem item, String mode) {
		HttpClientHelper.get(
		        String.format("http://%s/httpapi.asp?command=setPlayerCmd:switchmode:%s", item.ipAddress, mode),
				new HttpCallback());
	}
}
