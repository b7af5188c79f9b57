/*
 * Shows each DeviceRecord as a horizontal row with its key beside its value. setItems swaps the
 * list and redraws, and getView builds rows in code and refills them on reuse.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.device.DeviceRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the about-device screen: the setting's name (vName) and its value (vContent).
 */
public class SettingsAdapter extends BaseAdapter {
	Context context;
	List<DeviceRecord> items = new ArrayList<DeviceRecord>();

	public SettingsAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<DeviceRecord> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public List<DeviceRecord> getItems() {
		return items;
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
			// 12 dp in pixels, cut to an int: at density 2.0 this is 24, at 1.5 it is 18.
			int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setPadding(pad, pad, pad, pad);
			TextView name = new TextView(context);
			// The ids let findViewById find both text views again when the list hands back a
			// recycled row.
			name.setId(R.id.vName);
			row.addView(name);
			TextView content = new TextView(context);
			content.setId(R.id.vContent);
			row.addView(content);
			convertView = row;
		}
		// Every recycled row was built in the branch above, so both lookups by id find their view.
		DeviceRecord item = items.get(position);
		((TextView) convertView.findViewById(R.id.vName)).setText(item.key);
		((TextView) convertView.findViewById(R.id.vContent)).setText(item.value);
		return convertView;
	}
}
