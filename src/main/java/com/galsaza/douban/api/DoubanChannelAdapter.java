/*
 * Lists channel groups, one row per f, each row nesting an ExpendGridView whose
 * DoubanDetailAdapter shows that group's entries. Rows are recycled through GroupViewHolder tags,
 * and each grid keeps its first adapter, while all grids share this adapter's ImageLoader. Grid
 * taps return through GroupDetailBridge to groupClickListener and through ItemClickBridge to
 * itemClickListener. Both listeners are read at tap time, so they can be set after the list is
 * shown.
 */
package com.galsaza.douban.api;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.imageloader.ImageLoader;
import com.galsaza.view.ExpendGridView;

import org.teleal.cling.support.c.a.b.d.b;
import org.teleal.cling.support.c.a.b.d.f;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道列表
 */
public class DoubanChannelAdapter extends BaseAdapter {

	public GroupClickListener groupClickListener;
	public ItemClickListener itemClickListener;
	
	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	
	Context context;
	List<f> groups = new ArrayList<f>();
	
	ImageLoader imageLoader;
	public ImageLoader getImageLoader() {
		return imageLoader;
	}
	
	public DoubanChannelAdapter(Context context) {
		super();
		
		this.context = context;
		
		imageLoader = new ImageLoader(context);
		imageLoader.setImageSize(200, 200);
	}
	
	/**
	 * 分组项点击监听
	 * @param clickListener
	 */
	public void setGroupClickListener(GroupClickListener clickListener) {
		groupClickListener = clickListener;
	}
	
	public void setGroups(List<f> _groups) {
		
		this.groups = _groups;
		this.notifyDataSetChanged();
	}
	
	/**
	 * 刷新列表
	 */
	public void refresh() {
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list passed to setGroups shows an empty list instead of failing.
		return groups==null ? 0 : groups.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the group; callers read groups directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		GroupViewHolder holder = null;
		
		if (convertView==null) {
			holder = new GroupViewHolder(DoubanChannelAdapter.this);
			
			convertView = LayoutInflater.from(context).inflate(R.layout.item_douban_chlsgroup, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.vtitle);
			holder.gridView = (ExpendGridView)convertView.findViewById(R.id.vgrid);
			
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder)convertView.getTag();
		}
		
		f group = groups.get(position);
		// The title comes from the first entry, so every group needs at least one entry, and that
		// entry must be a b.
		holder.titleView.setText(((b) group.entries.get(0)).group);
		
		
		DoubanDetailAdapter adapter = null;
		
		//设定适配器
		if (holder.gridView.getAdapter()==null) {
			adapter = new DoubanDetailAdapter(context);
			adapter.setImageLoader(imageLoader);
			
			holder.gridView.setAdapter(adapter);
		} else {
			adapter = (DoubanDetailAdapter)holder.gridView.getAdapter();
		}
		
		
		// Items are reset on every bind, because a recycled row's grid may still hold another
		// group's entries.
		adapter.setItems(group.entries);
		
		//分组详情点击事件
		adapter.setClickListener(new GroupDetailBridge(DoubanChannelAdapter.this, position));
		
		// The GroupDetailBridge above is rebuilt on each bind, so a recycled row reports its
		// current position and not the one it was created for.
		adapter.setPlayListener(new ItemClickBridge(this));
		
		return convertView;
	}

	
	
}
