/*
 * Orders albums by duration, longest first, returning -1 when the first album is longer. Durations
 * 300 and 60 give -1, so 300 sorts before 60; equal durations give 0.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.galsaza.ximalaya.Album;

import java.util.Comparator;

final class OrderComparator implements Comparator
{
	final GenreAlbumFragment fragment;
	
	OrderComparator(final GenreAlbumFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public int compare(Object o1, Object o2)
	{
		int compValue = 0;
		Album m1 = (Album)o1;
		Album m2 = (Album)o2;
		
		if(m2.duration<m1.duration)
		{
			compValue = -1;
		}
		else if(m2.duration==m1.duration)
		{
			compValue = 0;
		}
		else if(m2.duration>m1.duration)
		{
			compValue=1;
		}
		return compValue;
	}
}
