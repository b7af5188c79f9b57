/*
 * Shows the tab bar while the list is scrolled past its first row and hides it at the top.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.view.View;
import android.widget.AbsListView;

final class ToolbarScrollListener implements AbsListView.OnScrollListener
{
	final GenreAlbumFragment fragment;
	
	ToolbarScrollListener(final GenreAlbumFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onScrollStateChanged(final AbsListView view,
			final int scrollState)
	{
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem,
			final int visibleItemCount, final int totalItemCount)
	{
		// A firstVisibleItem of 0 keeps tabLayout GONE; 1 or more makes it VISIBLE, for example 3
		// while scrolled down into the albums.
		if(firstVisibleItem>=1)
		{
			fragment.tabLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			fragment.tabLayout.setVisibility(View.GONE);
		}
	}
}
