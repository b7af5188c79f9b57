package com.galsaza.view.pagesmsccontent.ximalaya;

import com.galsaza.ximalaya2.SelectableAnchorAdapter;
import com.galsaza.ximalaya.Album;

import java.util.List;

/**
 * Posted by appendItems to show the list for the current tabIndex. A tabIndex outside 0 to 2 gives
 * null items. An empty list turns the empty text on, and nothing here turns it off.
 */
final class UpdateListRunnable implements Runnable
{
	final GenreAlbumFragment f;
	
	UpdateListRunnable(final GenreAlbumFragment f)
	{
		this.f = f;
	}
	
	@Override
	public void run() {
		SelectableAnchorAdapter adapter = f.getListAdapter();
		List<Album> items = null;
		if(f.tabIndex==0)
		{
			items = f.hotItems;
		}
		else if(f.tabIndex==1)
		{
			items = f.recentItems;
		} 
		else if(f.tabIndex==2)
		{
			items = f.classicItems;
		}
		
		if(items==null || (items!=null&&items.size()<=0))
		{
			f.setEmptyVisible(true);
		}
		
		if(adapter!=null)
		{
			adapter.setSelectedIndex(f.tabIndex);
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
		}
	}
}
