/*
 * Posted by appendItems; puts the list for the current tabIndex into the adapter. A null or empty
 * list turns the empty view on, but nothing here turns it off; loadData does that when it starts a
 * request. A tabIndex outside 0 to 2 leaves items null.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.galsaza.ximalaya2.SelectableAnchorAdapter;
import com.galsaza.ximalaya.Album;

import java.util.List;

final class UpdateListRunnable implements Runnable
{
	final GenreAlbumFragment fragment;
	
	UpdateListRunnable(final GenreAlbumFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		SelectableAnchorAdapter adapter = fragment.getListAdapter();
		List<Album> items = null;
		if(fragment.tabIndex==0)
		{
			items = fragment.hotItems;
		}
		else if(fragment.tabIndex==1)
		{
			items = fragment.recentItems;
		} 
		else if(fragment.tabIndex==2)
		{
			items = fragment.classicItems;
		}
		
		if(items==null || (items!=null&&items.size()<=0))
		{
			fragment.setEmptyVisible(true);
		}
		
		if(adapter!=null)
		{
			adapter.setSelectedIndex(fragment.tabIndex);
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
		}
	}
}
