/*
 * Binds menu entries to rows showing an icon, a title and a count line, recycling views through a
 * holder stored in the view tag.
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
import com.galsaza.device.NamedCounter;

import java.util.List;

public class MusicMenuAdapter extends BaseAdapter {
	Context context;
	List<NamedCounter> items;

	public MusicMenuAdapter(Context context, List<NamedCounter> items) {
		this.context = context;
		this.items = items;
	}
	
	public List<NamedCounter> getItems(){
		return items;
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
		MusicMenuViewHolder holder;
		if (convertView == null) {
			holder = new MusicMenuViewHolder(this);
			
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_menu_music, null);
			
			holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
			holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
			holder.songsView = (TextView) convertView.findViewById(R.id.vsongs);

			convertView.setTag(holder);
		} else {
			holder = (MusicMenuViewHolder) convertView.getTag();
		}

		NamedCounter item = items.get(position);
		
		// The entry's count field is used as the icon's drawable resource id, and its state field
		// is the number shown in the count line.
		holder.iconView.setImageResource(item.count);
		holder.titleView.setText(item.name);
		// A state of 1 or less uses the my_music_account_shou format string and a larger one the
		// my_music_account_shous format, so state 5 formats the latter with 5.
		if (item.state <= 1) {
			holder.songsView.setText(String.format(
					context.getString(R.string.my_music_account_shou), item.state));
		} else {
			holder.songsView.setText(String.format(
					context.getString(R.string.my_music_account_shous), item.state));
		}
		
		return convertView;
	}
}
