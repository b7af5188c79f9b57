/*
 * Opens the tapped album in a new AnchorDetailFragment placed in the R.id.vfrag container, and pos
 * must index into items. The local variable shadows the field, so the host fragment is reached as
 * this.fragment.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.nie.showbox.R;
import com.galsaza.ximalaya2.SelectableAnchorSelectListener;
import com.galsaza.ximalaya.Album;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.List;

final class ItemClickListener implements SelectableAnchorSelectListener
{
	final GenreAlbumFragment fragment;
	
	ItemClickListener(final GenreAlbumFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(int pos, List<Album> items)
	{
		Album data = items.get(pos);
		AnchorDetailFragment fragment = new  AnchorDetailFragment();
		fragment.setAnchor(data);
		FragmentUtils.addFragment(this.fragment.getActivity(), R.id.vfrag, fragment, true);
	}
}
