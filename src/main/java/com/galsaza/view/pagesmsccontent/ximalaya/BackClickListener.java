/*
 * Handles the back button of GenreAlbumFragment; each click asks FragmentUtils to pop the back
 * stack of that fragment's activity.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.view.View;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

final class BackClickListener implements View.OnClickListener
{
	final GenreAlbumFragment fragment;
	
	BackClickListener(final GenreAlbumFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		FragmentUtils.popBackStack(fragment.getActivity());
	}
}
