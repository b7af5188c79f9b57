/*
 * Parses a device's Wi-Fi scan reply into ApScanItem objects and hands both the raw text and the
 * list to an ApListListener. HTTP failures go to the listener's onError instead.
 */
package com.galsaza.command;

import android.util.Log;

import com.galsaza.device.ApScanItem;
import com.galsaza.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class ApListCallback extends HttpCallback {

	final ApListListener listener;

	ApListCallback(ApListListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(final String msg) {
		super.onSuccess(msg);
		Log.v("aplist", "aplist==>" + msg);

		// The list is created before parsing, so the listener still gets an empty list when the
		// body is not JSON or has no "aplist" array.
		List<ApScanItem> list = new ArrayList<ApScanItem>();
		try {

			JSONObject json = new JSONObject(msg);

			JSONArray jarray = json.getJSONArray("aplist");

			for (int i = 0; i < jarray.length(); i++) {
				// Each entry has its own try, so a bad entry is skipped and the loop goes on. With
				// three entries where the second lacks "extch", the listener gets two items.
				try {
					JSONObject jitem = jarray.getJSONObject(i);
					ApScanItem item = new ApScanItem();
					item.auth = jitem.getString("auth");

					item.bssid = jitem.getString("bssid");

					item.channel = jitem.getInt("channel");

					item.encryption = jitem.getString("encry");

					item.rssi = jitem.getInt("rssi");

					item.ssid = jitem.getString("ssid");

					item.extChannel = jitem.getInt("extch");

					list.add(item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (listener != null) {
			listener.onApList(msg, list);
		}

	}

	@Override
	public void onFailure(Throwable throwable) {
		super.onFailure(throwable);

		if (listener != null) {
			listener.onError(throwable);
		}
	}

}
