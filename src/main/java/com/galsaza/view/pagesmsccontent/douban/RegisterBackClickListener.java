package com.galsaza.view.pagesmsccontent.douban;

import android.view.View;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

class RegisterBackClickListener implements View.OnClickListener {
	final DoubanRegisterFragment fragment;
	RegisterBackClickListener(DoubanRegisterFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// Always pops the back stack, unlike login's popOrGoBack, which checks the entry count first.
		FragmentUtils.popBackStack(fragment.getActivity());
	}
}
