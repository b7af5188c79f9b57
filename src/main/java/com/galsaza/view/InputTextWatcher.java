package com.galsaza.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the delete button while the search field holds text and hides it when it is empty.
 */
class InputTextWatcher implements TextWatcher {

	final SearchView search;

	InputTextWatcher(SearchView search) {
		this.search = search;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		search.vdel.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}

}
