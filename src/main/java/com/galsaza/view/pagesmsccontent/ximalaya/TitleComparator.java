/*
 * Orders albums by streamUrl in reverse string order, returning -1 when the first url compares
 * greater. For urls "b" and "a", "b" sorts first; equal urls give 0.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.galsaza.ximalaya.Album;

import java.util.Comparator;

final class TitleComparator implements Comparator
{
	final GenreAlbumFragment fragment;
	
	TitleComparator(final GenreAlbumFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public int compare(Object o1, Object o2)
	{
		int compValue = 0;
		Album m1 = (Album)o1;
		Album m2 = (Album)o2;
		
		if(m2.streamUrl.compareTo(m1.streamUrl)<0)
		{
			compValue = -1;
		}
		else if(m2.streamUrl.compareTo(m1.streamUrl)==0)
		{
			compValue = 0;
		}
		else if(m2.streamUrl.compareTo(m1.streamUrl)>0)
		{
			compValue=1;
		}
		return compValue;
	}
}
