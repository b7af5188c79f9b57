/*
 * Shows a list of UPnP devices from the Cling library as one text row each, inflated from
 * item_media_server_view. setDevices stores the list and asks the list view to redraw. Rows are
 * recycled through DeviceHolder tags.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nie.showbox.R;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.meta.Device;

public class DeviceListAdapter extends BaseAdapter {

	Context context;
	List<Device> devices = new ArrayList<Device>();

	public DeviceListAdapter(Context context) {
		this.context = context;
	}

	public List<Device> getDevices() {
		return devices;
	}

	/**
	 * The list is stored by reference, so later changes to it appear after the next
	 * notifyDataSetChanged.
	 */
	public void setDevices(List<Device> devices) {
		this.devices = devices;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list passed to setDevices yields zero rows instead of throwing.
		return devices == null ? 0 : devices.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeviceHolder holder = null;
		// A new row gets its holder stored as the tag, and a recycled row reuses that holder, so
		// the view lookup happens once per row view.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_media_server_view, null);
			holder = new DeviceHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.vtitle);
			convertView.setTag(holder);
		} else {
			holder = (DeviceHolder) convertView.getTag();
		}

		Device device = devices.get(position);
		holder.title.setText(device.d().b());

		return convertView;
	}
}
