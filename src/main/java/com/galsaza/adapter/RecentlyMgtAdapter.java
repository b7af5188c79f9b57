/*
 * Lists ListItemState entries as rows that show a song title, an artist and a check image whose
 * drawable follows the entry's selected flag. A tap on the check image goes through a
 * CheckClickListener built on each bind to the CheckListener set here, which receives the row
 * position and the image. Nothing in this adapter flips isSelected; the state and the drawable
 * change only through the listener or a later redraw.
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
import com.galsaza.device.ListItemState;

import java.util.List;

public class RecentlyMgtAdapter extends BaseAdapter 
{

	private Context context = null;
	/**
	 * Starts null, so setItems must run before the list calls getCount, which calls size() on it.
	 */
	List<ListItemState> items = null;
	CheckListener checkListener;
	
	public RecentlyMgtAdapter(Context context)
	{		
		this.context = context;		
	}
	
	public void setCheckListener(CheckListener listener)
	{
		checkListener = listener;
	}
	
	/**
	 * Stores the list as given without notifying; a change shows only after notifyDataSetChanged.
	 */
	public void setItems(List<ListItemState> items)
	{
		this.items = items;
	}		
	
	@Override
	public int getCount() {		
		return items.size();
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
	public View getView(
		int position, 
		View convertView, 
		ViewGroup parent) 
	{
		
		RecentlyHolder holder = null;
		
		if(convertView == null)
		{
			holder = new RecentlyHolder(this);
			
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.item_recently_mgt, null);
			
			holder.checkedImage = (ImageView) convertView.findViewById(R.id.item_checkedImg);
			holder.songNameText = (TextView) convertView.findViewById(R.id.vsongname);
			holder.singerText = (TextView) convertView.findViewById(R.id.vsinger);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (RecentlyHolder) convertView.getTag();			
		}		
		
		ListItemState its = items.get(position);
		
		// Both branches set a drawable, so a recycled row never keeps the previous entry's check
		// state.
		if(its.isSelected())
		{
			holder.checkedImage.setImageResource(R.drawable.icon_music_checked_pressed);
		}
		else
		{
			holder.checkedImage.setImageResource(R.drawable.icon_music_checked);
		}
		
		ImageView checkImage = holder.checkedImage;
		// A new listener on every bind, since a recycled image may now stand for another position.
		holder.checkedImage.setOnClickListener(new CheckClickListener(this,position,checkImage));
		
		holder.songNameText.setText(its.getItem().title);
		holder.singerText.setText(its.getItem().artist);
		
		return convertView;
	}
	
}
