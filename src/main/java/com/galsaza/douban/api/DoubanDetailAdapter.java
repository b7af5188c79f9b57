/*
 * Fills one channel group's grid. Each cell shows an item's name, track count and cover, plus an
 * animated beat icon when the selected device is playing that station. Cell views are recycled
 * through DetailViewHolder tags. Cover taps reach clickListener and preset-button taps reach
 * playListener through per-cell handlers that read the listeners at click time. setImageLoader
 * must be called before the first getView, because imageLoader is used without a check.
 */
package com.galsaza.douban.api;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.BaseListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceState;
import com.galsaza.device.DoubanAlbumInfo;
import com.galsaza.imageloader.ImageLoader;

import org.teleal.cling.support.c.a.b.d.a;
import org.teleal.cling.support.c.a.b.d.b;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道清单详情
 */
public class DoubanDetailAdapter extends BaseListAdapter {

	Context context;
	List<a> items = new ArrayList<a>();

	ImageLoader imageLoader;

	public PlayListener playListener;
	public DetailClickListener clickListener;

	public void setClickListener(DetailClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setPlayListener(PlayListener playListener) {
		this.playListener = playListener;
	}

	public void setImageLoader(ImageLoader loader) {
		this.imageLoader = loader;
	}

	public void setItems(List<a> items) {

		this.items = items;
		notifyDataSetChanged();
	}

	public DoubanDetailAdapter(Context context) {
		super();

		this.context = context;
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
		DetailViewHolder holder = null;

		if (convertView == null) {
			holder = new DetailViewHolder();

			convertView = LayoutInflater.from(context).inflate(R.layout.item_douban_chlsgroup_detail, null);
			// Each cell is screenWidth/2 - 10 wide and screenWidth/2 tall. For example, a 1280
			// px screen gives cells of 630 by 640.
			convertView.setLayoutParams(new AbsListView.LayoutParams (WAApplication.instance.screenWidth/2-10, WAApplication.instance.screenWidth/2));
			holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
			holder.beatView = (ImageView) convertView.findViewById(R.id.vbeat);
			holder.numView = (TextView) convertView.findViewById(R.id.vnum);
			holder.coverView = (ImageView) convertView.findViewById(R.id.vcover);
			holder.presetButton = (Button) convertView.findViewById(R.id.vpreset);

			convertView.setTag(holder);
		} else {
			holder = (DetailViewHolder) convertView.getTag();
			// Layout params are reapplied to recycled cells so their size follows the current
			// screenWidth.
			convertView.setLayoutParams(new AbsListView.LayoutParams (WAApplication.instance.screenWidth/2-10, WAApplication.instance.screenWidth/2));
		}

		a group = items.get(position);

		holder.titleView.setText(group.name);
		// Every item must be a b, since its trackCount and stationId are read through casts.
		holder.numView.setText(String.valueOf(((b) group).trackCount));

		holder.coverView.setVisibility(View.VISIBLE);

		boolean playing = isPlaying(((b) group).stationId);
		if (playing) {
			holder.beatView.setVisibility(View.VISIBLE);
			// The beat resource must produce an AnimationDrawable, or the cast below fails.
			holder.beatView.setImageResource(R.anim.anim_play_beat_note_switch);
			AnimationDrawable ad = (AnimationDrawable) holder.beatView.getDrawable();
			ad.start();
		} else {
			holder.beatView.setVisibility(View.GONE);
		}

		// image
		imageLoader.displayImage(group.picUrl, holder.coverView, R.drawable.msc_bg_douban, null);
		// Handlers are recreated on each bind so a recycled cell reports its new position and
		// item.
		holder.coverView.setOnClickListener(new DetailCoverClickListener(this, position));
		holder.presetButton.setOnClickListener(new DetailPlayClickListener(this, group));

		return convertView;
	}

	/**
	 * 当前设备是否正在播放指定的豆瓣电台
	 * 
	 * @return
	 */
	private boolean isPlaying(String sid) {
		// With no selected device, nothing counts as playing.
		DeviceItem item = WAApplication.instance.selectedDevice;

		if (item == null) {
			return false;
		}

		// playerStatus is dereferenced without a check, so a selected device must carry one.
		DeviceState status = item.playerStatus;

		String sourceType = status.getSourceType();

		// A station counts as playing only when the source is Douban and the current album is a
		// DoubanAlbumInfo whose stationId equals sid; any other case returns false.
		if (org.teleal.cling.support.playlist.source.QueueUtils.isDouban(sourceType)) {
			DoubanAlbumInfo album = null;
			if (status.currentAlbum instanceof DoubanAlbumInfo) {
				album = (DoubanAlbumInfo) status.currentAlbum;
			}

			// album.stationId must be non-null; a null sid simply never matches.
			if (album != null && album.stationId.equals(sid)) {
				return true;
			}
		}

		return false;
	}

}
