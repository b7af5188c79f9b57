/*
 * Lists history entries, each as its path text plus a delete icon. Tapping the icon reports the
 * row position and the backing list to the listener set through setListener, if one is set. Row
 * views are recycled through a holder kept in the view tag.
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
import com.galsaza.device.CacheEntry;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
	Context context;
	/**
	 * Held as given; getCount reads it directly, so it must not be null.
	 */
	List<CacheEntry> items;
	HistoryDeleteListener listener;

	public HistoryAdapter(Context context, List<CacheEntry> items) {
		this.context = context;
		this.items = items;
	}
	
	public List<CacheEntry> getItems(){
		return items;
	}
	
	public void setListener(HistoryDeleteListener l){
		this.listener = l;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder holder;
		if (convertView == null) {
			holder = new HistoryViewHolder(this);
			
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_menu_history, null);
			
			holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
			holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);

			convertView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}

		CacheEntry item = items.get(position);
		
		// Icon and click listener are set on every bind, with the listener rebuilt for the current
		// position, because a recycled view may have shown another row.
		holder.iconView.setImageResource(R.drawable.select_icon_search_del_history);
		holder.titleView.setText(item.path);
		
		holder.iconView.setOnClickListener(new HistoryDeleteClickListener(this, position));
		
		return convertView;
	}
	
}
