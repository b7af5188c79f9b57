/*
 * Detail fragment that reuses the function layout and title and adds only a back button that
 * closes the host activity; its other overrides defer to the base.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang.details;

import com.nie.showbox.R;

public class GBDetailsBasicFragment extends GBDetailsBaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.gbshowbox_details_func;
    }

    @Override
    protected int getTitleResId() {
        return R.string.gbsb_title_func;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        this.backButton.setOnClickListener(new BasicBackClickListener(this));
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
    }
}
