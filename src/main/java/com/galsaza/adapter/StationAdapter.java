/*
 * Binds AlbumInfo stations to rows that show a title, a cover and a more button. A tap on the more
 * button reaches the StationMoreListener through a StationMoreClickListener, which passes the row
 * position and the whole station list. The title color marks the station whose playUri matches the
 * selected device's source hint. Covers come from the application's shared image loader, and the
 * bitmap is applied either immediately or later through StationCoverCallback, both via
 * setCoverImage.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;

import java.util.List;

public class StationAdapter extends BaseListAdapter {

	private Context context = null;
	/**
	 * Package-visible so StationMoreClickListener can read it, and stations, at tap time.
	 */
	StationMoreListener clickListener;
	List<AlbumInfo> stations;

	public StationAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Used both by getView and by StationCoverCallback; a null bitmap sets the default cover
	 * drawable instead.
	 */
	final void setCoverImage(ImageView cover, Bitmap bmp) {
		if (bmp != null)
			cover.setImageBitmap(bmp);
		else
			cover.setImageResource(R.drawable.icon_mymusic_cover_default);
	}

	public List<AlbumInfo> getStations() {
		return stations;
	}

	public void setClickListener(StationMoreListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Does not notify; getCount dereferences stations, so this must run before the list is shown.
	 */
	public void setStations(List<AlbumInfo> stations) {
		this.stations = stations;
	}

	@Override
	public int getCount() {
		return this.stations.size();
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

		StationHolder holder = null;

		if (convertView == null) {
			holder = new StationHolder(this);

			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater
					.inflate(R.layout.item_tunein_mystation, null);

			holder.cover = (ImageView) convertView
					.findViewById(R.id.bar_cover);
			holder.title = (TextView) convertView.findViewById(R.id.bar_title);
			holder.more = (ImageView) convertView.findViewById(R.id.vmore);

			convertView.setTag(holder);
		} else {
			holder = (StationHolder) convertView.getTag();
		}

		AlbumInfo item = stations.get(position);
		holder.title.setText(item.title);
		// Icon, visibility and listener are set on every bind, and the listener carries this row's
		// position.
		holder.more.setImageResource(R.drawable.select_icon_msc_preset);
		holder.more.setVisibility(View.VISIBLE);
		holder.more.setOnClickListener(new StationMoreClickListener(this,
				position));

		// highlight the station that is currently playing on the selected device
		if (null != WAApplication.instance.selectedDevice) {
			// Both sides are trimmed before comparing, so surrounding whitespace does not stop a
			// match; the source hint and playUri must be non-null.
			if (WAApplication.instance.selectedDevice.playerStatus.getSourceHint().trim()
					.equals(item.playUri.trim())) {
				holder.title.setTextColor(context.getResources().getColor(
						R.color.song_title_fg));
			} else {
				holder.title.setTextColor(context.getResources().getColor(
						R.color.white));
			}
		}

		ImageView cover = holder.cover;
		// A non-null result shows at once. Otherwise the default cover shows now and the callback
		// calls setCoverImage with the loaded bitmap, unless the row was reused for another url.
		cover.setTag(item.albumArtUri);
		Bitmap bmp = WAApplication.instance.imageLoader.requestImage(position,
				item.albumArtUri, new StationCoverCallback(this, cover));
		setCoverImage(cover, bmp);

		return convertView;
	}
}
