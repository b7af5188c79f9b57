/*
 * Lists scanned networks as single-choice rows. Each row shows its SSID decoded from hex by
 * ByteUtils, and the row whose raw ssid equals selectedSsid is checked.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.galsaza.device.ApScanItem;
import com.galsaza.utils.ByteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi networks a speaker found, one row per SSID; the network it is joined to is checked.
 */
public class ApListAdapter extends BaseAdapter {
	Context context;
	List<ApScanItem> items = new ArrayList<ApScanItem>();
	String selectedSsid;

	public ApListAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<ApScanItem> items) {
		this.items = items;
	}

	public List<ApScanItem> getItems() {
		return items;
	}

	/**
	 * This is compared with the raw item.ssid, so it must be in the same form as that field, not
	 * the decoded text; null checks no row. Neither setter redraws, so callers call
	 * notifyDataSetChanged.
	 */
	public void setSelectedSsid(String ssid) {
		this.selectedSsid = ssid;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
		}
		CheckedTextView row = (CheckedTextView) convertView;
		ApScanItem item = items.get(position);
		row.setText(ByteUtils.hexToString(item.ssid));
		// A row with a null ssid is never checked.
		row.setChecked(item.ssid != null && item.ssid.equals(selectedSsid));
		return convertView;
	}
}
