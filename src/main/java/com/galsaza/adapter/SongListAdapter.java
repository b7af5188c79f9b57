/*
 * Shows DIDL nodes from a media server as rows of two kinds: containers with just a name, and
 * items with a name, a second line and cover art. getView picks the builder by view type, and each
 * builder inflates its own layout or reuses a recycled view's SongHolder. bindItem then fills the
 * fields, and covers load through an optional ImageLoader.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.imageloader.ImageLoader;
import com.galsaza.device.DidlNode;

import org.a.a.b.AlbumArt;

public class SongListAdapter extends ArrayAdapter<DidlNode> {

	/**
	 * Optional; while it is null, item rows make no cover request.
	 */
	ImageLoader listener;

	public void setImageLoader(ImageLoader listener) {
		this.listener = listener;
	}

	public SongListAdapter(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public int getViewTypeCount() {
		// Two view types let the list recycle container rows only into container rows, so the
		// holder cast in each builder meets a holder from the matching layout.
		return ItemType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return (this.getItem(position).getIsContainer() ? ItemType.TYPE_CONTAINER
				: ItemType.TYPE_CONTENT).ordinal();
	}

	public View getContentView(DidlNode item, int position, View convertView,
			ViewGroup parent) {
		SongHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_media_server_detail_cxt, null);
			holder = new SongHolder(this);
			holder.cover = (ImageView) convertView
					.findViewById(R.id.vsong_img);
			holder.title = (TextView) convertView
					.findViewById(R.id.vsong_name);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.vsong_singername);
			convertView.setTag(holder);
		} else {
			holder = (SongHolder) convertView.getTag();
		}

		bindItem(item, holder);

		return convertView;
	}

	public View getContainerView(DidlNode item, int position, View convertView,
			ViewGroup parent) {
		SongHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_media_server_detail_container, null);
			// This holder has only a title, and bindItem reads no other field for containers.
			holder = new SongHolder(this);
			holder.title = (TextView) convertView
					.findViewById(R.id.vsong_name);
			convertView.setTag(holder);
		} else {
			holder = (SongHolder) convertView.getTag();
		}

		bindItem(item, holder);

		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DidlNode item = this.getItem(position);

		// Maps the ordinal back to ItemType to choose the builder; for example, a container at
		// position 3 has type 0 and goes to getContainerView.
		View view = ((ItemType.values()[this.getItemViewType(position)] == ItemType.TYPE_CONTAINER) ? this
				.getContainerView(item, position, convertView, parent)
				: this.getContentView(item, position, convertView, parent));
		return view;
	}

	private void bindItem(DidlNode item, SongHolder holder) {
		if (item.getIsContainer()) {
			holder.title.setText(item.asContainer().c());
		} else {
			holder.title.setText(item.asItem().c());
			holder.subtitle.setText(item.asItem().d());
			// The default cover drawable is passed to the loader along with the album-art URI.
			if (this.listener != null) {
				this.listener.displayImage(
						AlbumArt.uriOf(item.asItem()), holder.cover,
						R.drawable.icon_mymusic_cover_default, null);
			}
		}
	}
}
