/*
 * Each click builds a new DoubanRegisterFragment and adds it to the R.id.vfrag container through
 * FragmentUtils, passing true as the last argument.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.view.View;

import com.nie.showbox.R;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

class RegisterClickListener implements View.OnClickListener {
	final DoubanLoginFragment fragment;
	RegisterClickListener(DoubanLoginFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		FragmentUtils.addFragment(fragment.getActivity(),
				R.id.vfrag, new DoubanRegisterFragment(),
				true);
	}
}
