/*
 * Shows the expanded subset of content groups as source bars and empty spacer rows.
 * filterVisibleItems copies each group whose expanded flag is set into visibleItems and notifies
 * the list, so it must be called again after those flags change; getCount and getView read only
 * visibleItems. A bar's count text depends on its source type and its background on its
 * neighbours, and taps reach the listener set through setListener.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nie.showbox.R;
import com.galsaza.device.ContentGroup;
import com.galsaza.device.MusicSourceType;

import java.util.ArrayList;
import java.util.List;

public class MyMusicBarAdapter extends BaseAdapter {
	Context context;
	List<ContentGroup> items;

	/**
	 * Positions from the list view index this filtered list, not items.
	 */
	List<ContentGroup> visibleItems;

	ItemActionListener listener;
	
	public MyMusicBarAdapter(Context context, List<ContentGroup> items) {
		this.context = context;
		this.items = items;
		
		filterVisibleItems();
	}

	private View getBarView(int position, ContentGroup item, View convertView, ViewGroup parent) {
		// A fresh view is inflated on each call and convertView is ignored: the adapter reports a
		// single view type, so a recycled view could carry the other row layout.
		View	 barView = LayoutInflater.from(context).inflate(R.layout.item_mymusic_bar, null);
		MyMusicBarViewHolder holder = new MyMusicBarViewHolder(this, barView);
		barView.setTag(holder);

		holder.titleView.setText(item.title);
		holder.iconView.setImageResource(item.level);
		
		holder.rootView.setOnClickListener(new MyMusicBarClickListener(this, item));
		
		// Bars for a WLAN source and for all songs use their own format strings. Other sources use
		// my_music_account_shou for counts up to 1 and my_music_account_shous above that.
		if(item.sourceType == MusicSourceType.TYPE_WLAN){
			holder.sizeView.setText(String.format(context.getString(R.string.my_music_account_ge_account), item.count));
		}else if(item.sourceType == MusicSourceType.TYPE_DEFINED_ALL){
			holder.sizeView.setText(String.format(context.getString(R.string.my_music_account_ge), item.count));
		}else{
			if(item.count <= 1){
				holder.sizeView.setText(String.format(context.getString(R.string.my_music_account_shou), item.count));
			}else{
				holder.sizeView.setText(String.format(context.getString(R.string.my_music_account_shous), item.count));
			}
		}
		
		
		// Position 0 reads the next visible item, so this branch expects at least two visible
		// rows.
		if(position == 0){
			if(visibleItems.get(position + 1).sourceType == MusicSourceType.TYPE_EMPTY){
				holder.rootView.setBackgroundResource(R.drawable.icon_mymusic_bar_btmline);
			}else{
				holder.rootView.setBackgroundResource(R.drawable.icon_mymusic_bar_position0);
			}
		}else if(position == getCount() - 2){
				holder.rootView.setBackgroundResource(R.drawable.icon_mymusic_bar_lastplayed);
		}else{
			ContentGroup	prevItem = visibleItems.get(position - 1);
			ContentGroup  nextItem = visibleItems.get(position + 1);
			
			// With spacers on both sides, the second call replaces the topline background with the
			// last-played one.
			if(prevItem.sourceType == MusicSourceType.TYPE_EMPTY){
				holder.rootView.setBackgroundResource(R.drawable.icon_mymusic_bar_topline);
				if(nextItem.sourceType == MusicSourceType.TYPE_EMPTY){
					holder.rootView.setBackgroundResource(R.drawable.icon_mymusic_bar_lastplayed);
				}
			}else if(nextItem.sourceType == MusicSourceType.TYPE_EMPTY){
				holder.rootView.setBackgroundResource(R.drawable.icon_mymusic_bar_btmline);
			}else{
				holder.rootView.setBackgroundResource(R.drawable.icon_mymusic_bar_position0);
			}
		}
		
		return barView;
	}

	private View getEmptyView(int position, ContentGroup item, View convertView, ViewGroup parent) {
		View	 emptyView = LayoutInflater.from(context).inflate(R.layout.item_mymusic_bar_empty, null);

		MyMusicEmptyViewHolder holder = new MyMusicEmptyViewHolder(this, emptyView);
		emptyView.setTag(holder);
		
		holder.rootView.setBackgroundResource(R.drawable.icon_mymusic_bar_empty);
		
		// A spacer in the final row has its drawable background replaced by the plain content
		// colour.
		if(position == getCount() -1){
			holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.content_bg));
		}
		
		return emptyView;
	}

	public List<ContentGroup> getItems() {
		return items;
	}
	
	public void setListener(ItemActionListener l){
		listener = l;
	}
	
	/**
	 * 过滤可见的项。
	 */
	public void filterVisibleItems() {
		List<ContentGroup> datas = new ArrayList<ContentGroup>();

		for (ContentGroup item : items) {
			if (item.expanded) {
				datas.add(item);
			}
		}

		visibleItems = datas;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return visibleItems == null ? 0 : visibleItems.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Spacer groups get the empty layout; every other group gets a bar.
		ContentGroup item = visibleItems.get(position);
		return item.sourceType == MusicSourceType.TYPE_EMPTY ? getEmptyView(position, item, convertView, parent)
				: getBarView(position, item, convertView, parent);
	}

}
