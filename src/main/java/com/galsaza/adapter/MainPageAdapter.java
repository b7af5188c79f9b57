/*
 * Backs a list that shows one of three row kinds at a time, chosen by mode: album entrances with
 * three song names, singer channels, or classify groups that each hold a nested grid. getCount,
 * getItemViewType and getView all branch on mode, so setMode and the matching list setter must
 * both be called before the list is refreshed; neither setter notifies by itself. One ImageLoader,
 * created here, serves every row and is also handed to each nested ClassifyAdapter, which resizes
 * it. For that reason entrance and singer binds set the decode size again before each load.
 * clearItems empties the list by moving mode out of range.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.imageloader.ImageLoader;
import com.galsaza.data.device.ChannelInfo;
import com.galsaza.data.info.AlbumItem;
import com.galsaza.data.list.ItemList;
import com.galsaza.view.ExpendGridView;

import java.util.ArrayList;
import java.util.List;

public class MainPageAdapter extends BaseAdapter {

	private Context context = null;
	/**
	 * Selects the row kind: 1, 2 or 3; any other value gives zero rows.
	 */
	private int mode = 0;
	private List<AlbumItem> entranceItems = new ArrayList<AlbumItem>();
	private List<ChannelInfo> singerItems = new ArrayList<ChannelInfo>();
	/**
	 * Read directly by ClassifyGroupClickListener, which reports this whole list on a tap.
	 */
	List<ItemList> classifyGroups = new ArrayList<ItemList>();
	ImageLoader imageLoader;
	/**
	 * Decode sizes in pixels, read once from dimension resources. The cover and singer sizes copy
	 * the icon and bottom sizes, so both kinds of load decode square.
	 */
	private int iconSize = 0;
	private int coverSize = 0;
	private int bottomImageSize = 0;
	private int singerCoverSize = 0;

	public MainPageAdapter(Context context) {
		this.context = context;
		imageLoader = new ImageLoader(context);
		Resources resources = context.getResources();
		iconSize = resources
				.getDimensionPixelSize(R.dimen.icon_ttpod_icon_size);
		coverSize = iconSize;
		bottomImageSize = resources
				.getDimensionPixelSize(R.dimen.bottom_image_size);
		singerCoverSize = bottomImageSize;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Read at tap time by ClassifyGroupClickListener; while null, cell taps are dropped.
	 */
	public ClassifyItemListener clickListener;

	public void setClickListener(ClassifyItemListener listener) {
		clickListener = listener;
	}

	public List<AlbumItem> getEntranceItems() {
		return entranceItems;
	}

	public void setEntranceItems(List<AlbumItem> list) {
		entranceItems = list;
	}

	public List<ChannelInfo> getSingerItems() {
		return singerItems;
	}

	public void setSingerItems(List<ChannelInfo> list) {
		singerItems = list;
	}

	public void setClassifyGroups(List<ItemList> list) {
		classifyGroups = list;
	}

	// mode 1: entrance items, 2: singers, 3: classify groups
	@Override
	public int getCount() {
		// A null list counts as empty, which is the state clearItems leaves behind.
		int count = 0;

		if (mode == 1) {
			if (entranceItems != null)
				count = entranceItems.size();
		} else if (mode == 2) {
			if (singerItems != null)
				count = singerItems.size();
		} else if (mode == 3) {
			if (classifyGroups != null)
				count = classifyGroups.size();
		}

		return count;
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
	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * Maps modes 1..3 to types 0..2, staying below getViewTypeCount of 3. The list therefore
	 * recycles only views inflated for the current mode, which the holder casts in the row helpers
	 * rely on; any other mode uses type 0.
	 */
	@Override
	public int getItemViewType(int position) {
		return (mode >= 1 && mode <= 3) ? mode - 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (mode == 1) {
			return getEntranceView(position, convertView, parent);
		} else if (mode == 2) {
			return getSingerView(position, convertView, parent);
		} else if (mode == 3) {
			return getClassifyView(position, convertView, parent);
		}

		// Reached only for a mode outside 1..3, where getCount is 0, so the list asks for no row.
		return null;
	}

	public void clearItems() {
		// Integer.MIN_VALUE is outside 1..3, so getCount returns 0 and getView returns null until
		// setMode is called again.
		setMode(Integer.MIN_VALUE);
		setEntranceItems(null);
		setClassifyGroups(null);
		setSingerItems(null);
		notifyDataSetChanged();
	}

	public View getEntranceView(int position, View convertView, ViewGroup parent) {

		EntranceHolder holder = null;

		if (convertView == null) {
			holder = new EntranceHolder(this);

			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.item_ttpod_entrance, null);

			holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
			holder.title = (TextView) convertView.findViewById(R.id.vtitle);
			holder.song1 = (TextView) convertView.findViewById(R.id.vsong1);
			holder.song2 = (TextView) convertView.findViewById(R.id.vsong2);
			holder.song3 = (TextView) convertView.findViewById(R.id.vsong3);

			convertView.setTag(holder);
		} else {
			holder = (EntranceHolder) convertView.getTag();
		}

		// Each entrance item must carry at least three songs; with fewer, get(2) throws
		// IndexOutOfBoundsException.
		AlbumItem item = entranceItems.get(position);
		holder.title.setText(item.title);
		holder.song1.setText(item.songs.get(0).name);
		holder.song2.setText(item.songs.get(1).name);
		holder.song3.setText(item.songs.get(2).name);

		// Reset on every bind because ClassifyAdapter.setImageLoader resizes this shared loader.
		// For example, after a classify bind on a 1080px screen with 10dp = 30px, the loader would
		// otherwise still decode at 480 by 90dp.
		imageLoader.setImageSize(coverSize, iconSize);
		imageLoader.displayImage(item.picUrl, holder.icon,
				R.drawable.icon_ttpod_rank_item_normal, null);

		return convertView;
	}

	public View getSingerView(int position, View convertView, ViewGroup parent) {

		SingerHolder holder = null;

		if (convertView == null) {
			holder = new SingerHolder(this);

			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.item_ttpod_singer, null);

			holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
			holder.title = (TextView) convertView.findViewById(R.id.vtitle);

			convertView.setTag(holder);
		} else {
			holder = (SingerHolder) convertView.getTag();
		}

		ChannelInfo item = singerItems.get(position);
		holder.title.setText(item.title);
		// Same reset for singer covers, using the bottom image size in both dimensions.
		imageLoader.setImageSize(singerCoverSize, bottomImageSize);
		imageLoader.displayImage(item.picUrl, holder.icon,
				R.drawable.icon_preset_def_bg, null);

		return convertView;
	}

	public View getClassifyView(int position, View convertView, ViewGroup parent) {

		ClassifyGroupHolder holder = null;

		if (convertView == null) {
			holder = new ClassifyGroupHolder(this);

			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.item_ttpod_classify_group,
					null);

			holder.title = (TextView) convertView.findViewById(R.id.vtitle);
			holder.grid = (ExpendGridView) convertView.findViewById(R.id.vgrid);

			convertView.setTag(holder);
		} else {
			holder = (ClassifyGroupHolder) convertView.getTag();
		}

		ItemList items = classifyGroups.get(position);
		// The group title is the first item's parentName, so every group needs at least one item.
		holder.title.setText(items.items.get(0).parentName);
		ClassifyAdapter adapter;
		// A recycled row keeps its grid and ClassifyAdapter, so only a freshly inflated row
		// creates one and wires it to the shared loader.
		if (holder.grid.getAdapter() == null) {
			adapter = new ClassifyAdapter(context);
			adapter.setImageLoader(imageLoader);
			holder.grid.setAdapter(adapter);
		} else {
			adapter = (ClassifyAdapter) holder.grid.getAdapter();
		}
		adapter.setItems(items.items);
		adapter.notifyDataSetChanged();
		// Replaced on each bind because a recycled row may now stand for a different group
		// position.
		adapter.setItemClickListener(new ClassifyGroupClickListener(this,
				position));

		return convertView;
	}
}
