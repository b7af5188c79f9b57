/*
 * Handles the back button of AnchorDetailFragment: each click asks FragmentUtils to pop the back
 * stack of that fragment's current activity.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.view.View;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

final class AnchorBackClickListener implements View.OnClickListener
{
	final AnchorDetailFragment fragment;
	
	AnchorBackClickListener(final AnchorDetailFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		FragmentUtils.popBackStack(fragment.getActivity());
	}
}
