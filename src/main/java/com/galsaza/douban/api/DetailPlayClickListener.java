/*
 * Click handler for a detail cell's preset button. It casts the bound item to b and hands it to
 * the adapter's PlayListener, which is read at click time. With no listener set, the click is
 * ignored.
 */
package com.galsaza.douban.api;

import android.view.View;

import org.teleal.cling.support.c.a.b.d.a;
import org.teleal.cling.support.c.a.b.d.b;

class DetailPlayClickListener implements View.OnClickListener {
	final DoubanDetailAdapter adapter;
	final a item;

	DetailPlayClickListener(DoubanDetailAdapter dAdapter, a group) {
		adapter = dAdapter;
		item = group;
	}

	@Override
	public void onClick(View v) {
		if (adapter.playListener != null) {
			adapter.playListener.onPlay((b) item);
		}
	}

}
