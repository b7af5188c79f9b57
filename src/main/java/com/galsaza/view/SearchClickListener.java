/*
 * On click, passes the search box's current text to the SearchView's search listener, if one is
 * set.
 */
package com.galsaza.view;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final SearchView search;

	SearchClickListener(SearchView search) {
		this.search = search;
	}

	@Override
	public void onClick(View view) {
		if (search.searchListener != null)
			search.searchListener
					.onSearch(search.vinputer.getText().toString());
	}

}
