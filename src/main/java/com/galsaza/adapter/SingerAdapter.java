/*
 * Shows DeviceRecord entries as rows with a device name and an image, reusing the singer row
 * layout. The image loader is created here with a square decode size taken from the bottom image
 * dimension, and nothing else in this class changes that size. getImageLoader exposes the loader,
 * so a caller that resizes it affects every later row.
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
import com.galsaza.imageloader.ImageLoader;
import com.galsaza.data.device.DeviceRecord;

import java.util.ArrayList;
import java.util.List;

public class SingerAdapter extends BaseAdapter {

	private Context context = null;
	/**
	 * Starts empty; setSingers replaces it without notifying, and a null list makes getCount throw
	 * NullPointerException.
	 */
	private List<DeviceRecord> singers = new ArrayList<DeviceRecord>();
	ImageLoader imageLoader;

	public SingerAdapter(Context context) {
		this.context = context;
		imageLoader = new ImageLoader(context);
		int bottomImageSize = context.getResources().getDimensionPixelSize(R.dimen.bottom_image_size);
		// Set once here; in MainPageAdapter the size is set again on every bind instead.
		imageLoader.setImageSize(bottomImageSize, bottomImageSize);
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public void setSingers(List<DeviceRecord> list) {
		singers = list;
	}

	public List<DeviceRecord> getSingers() {
		return singers;
	}

	@Override
	public int getCount() {
		return singers.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SingerItemHolder holder = null;

		if (convertView == null) {
			holder = new SingerItemHolder(this);

			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.item_ttpod_singer, null);

			holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
			holder.title = (TextView) convertView.findViewById(R.id.vtitle);

			convertView.setTag(holder);
		} else {
			holder = (SingerItemHolder) convertView.getTag();
		}

		DeviceRecord item = singers.get(position);
		holder.title.setText(item.deviceName);
		// The record's deviceId is the string passed to displayImage where the other adapters pass
		// a picture url, together with the default cover drawable.
		imageLoader.displayImage(item.deviceId, holder.icon,
				R.drawable.icon_mymusic_cover_default, null);

		return convertView;
	}
}
