/*
 * Lists named entries as rows with an icon and a title, recycling views through a holder kept in
 * the view tag.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.device.NamedValue;

import java.util.List;

public class NetRadioAdapter extends BaseAdapter {
	Context context;
	/**
	 * Held as given; getCount reads it directly, so it must be non-null.
	 */
	List<NamedValue> items;

	public NetRadioAdapter(Context context, List<NamedValue> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		// Returns the position, not the entry.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		NetRadioViewHolder holder;
		if (convertView == null) {
			holder = new NetRadioViewHolder(this);
			
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_menu_net_radio, null);
			
			holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
			holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);

			convertView.setTag(holder);
		} else {
			holder = (NetRadioViewHolder) convertView.getTag();
		}

		NamedValue item = items.get(position);
		
		// Only the title is bound; nothing here sets the icon, so it keeps the layout's image.
		holder.titleView.setText(item.name);
		
		return convertView;
	}
	
}
