/*
 * Clears the search box's text and hides its delete button when clicked, by writing directly to
 * the SearchView's fields.
 */
package com.galsaza.view;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {

	final SearchView search;

	ClearSearchClickListener(SearchView search) {
		this.search = search;
	}

	@Override
	public void onClick(View arg0) {
		search.vinputer.setText("");
		search.vdel.setVisibility(View.GONE);
	}

}
