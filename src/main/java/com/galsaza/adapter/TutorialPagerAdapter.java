/*
 * Builds every tutorial page at construction, one per drawable id, each inflated from the same
 * item layout with that id set as its image background, and keeps them all in memory.
 * instantiateItem detaches a page before adding it at index 0, so a page already in the pager is
 * moved instead of added a second time, which would throw because the view already has a parent.
 */
package com.galsaza.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nie.showbox.R;

import java.util.ArrayList;
import java.util.List;

public class TutorialPagerAdapter extends PagerAdapter {

	Activity activity;
	List<View> pages;

	/**
	 * An empty array gives zero pages; the order of ids is the page order.
	 */
	public TutorialPagerAdapter(int[] resId, Activity activity) {
		this.activity = activity;

		LayoutInflater inflater;
		View view;

		pages = new ArrayList<View>();
		for (int i = 0; i < resId.length; i++) {

			inflater = LayoutInflater.from(activity);
			view = inflater.inflate(R.layout.dlg_turtors_item, null);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.dlg_turtors_pic);
			imageView.setBackgroundResource(resId[i]);
			pages.add(view);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and re-instantiate every page on
		// notifyDataSetChanged; the same cached views come back each time.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = pages.get(position);
		if(view != null) {
			((ViewPager)container).removeView(view);
			((ViewPager)container).addView(view, 0);
		}
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is its own key, so an identity comparison matches it.
		return view == object;
	}
}
