/*
 * Feeds a list with the current play queue: each row shows an entry's title, an artist-and-album
 * line and a duration, and the title is tinted when it matches the selected device's current
 * album. Rows are recycled through a holder kept in the view tag. Every bind attaches a new click
 * listener carrying that row's position, which reports to the listener set through setListener.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.DeviceState;
import com.galsaza.utils.DeviceInfo;
import com.galsaza.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.ModelUtil;

public class CurrentQueueAdapter extends BaseListAdapter {
	Context context;
	QueueItemListener itemClickListener;
	/**
	 * setItems swaps in the caller's list reference; null is allowed, and getCount then reports
	 * zero rows.
	 */
	List<AlbumInfo> items = new ArrayList<AlbumInfo>();
	Handler handler = new Handler();

	public CurrentQueueAdapter(Context context) {
		this.context = context;
	}
	
	public List<AlbumInfo> getItems() {
		return items;
	}
	
	public void setListener(QueueItemListener listener) {
		this.itemClickListener = listener;
	}

	public void setItems(List<AlbumInfo> items) {
		this.items = items;
	}

	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		QueueViewHolder holder;
		if (convertView == null) {
			holder = new QueueViewHolder(this);
			
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_current_playing_queue, null);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.vsong_name);
			holder.artistView = (TextView) convertView
					.findViewById(R.id.vsinger_name);
			holder.durationView = (TextView) convertView
					.findViewById(R.id.vduration);

			ViewUtils.initViewTree((ViewGroup)convertView);
			holder.rootView = convertView;
			convertView.setTag(holder);
		} else {
			holder = (QueueViewHolder) convertView.getTag();
		}

		AlbumInfo album = items.get(position);

		holder.titleView.setText(album.title);
		String artist = album.artist;
		// An artist equal to this literal, ignoring case, is shown as a localized string under a
		// Chinese locale; the highlight check below still compares the raw artist.
		if(artist.equalsIgnoreCase("tunein") && DeviceInfo.isChineseLocale()){
			artist = context.getString(R.string.title_tune);
		}
		holder.artistView.setText(artist + "-"
				+ album.album);

		// Durations of 0 or 1 show blank. Others are divided by 1000 with integer division before
		// being passed to ModelUtil.a, so 215999 is passed as 215.
		if (album.duration == 0 || album.duration == 1) {
			holder.durationView.setText("");
		} else {
			holder.durationView
					.setText(ModelUtil.a(album.duration / 1000));
		}
		
		// With no device selected, the title keeps the colour left on the recycled view; otherwise
		// it is tinted only when title, album and artist all equal the device's current album.
		if(WAApplication.instance.selectedDevice != null){
			DeviceState deviceState = WAApplication.instance.selectedDevice.playerStatus;
			if(deviceState.currentAlbum.title.equals(album.title) && 
					deviceState.currentAlbum.album.equals(album.album) &&
							deviceState.currentAlbum.artist.equals(album.artist)){
				holder.titleView.setTextColor(context.getResources().getColor(R.color.song_title_fg));
			}else{
				holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
			}
		}
		
		holder.rootView.setOnClickListener(new QueueItemClickListener(this,
				position));

		return convertView;
	}

}
