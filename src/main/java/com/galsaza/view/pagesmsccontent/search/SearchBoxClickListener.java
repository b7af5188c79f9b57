package com.galsaza.view.pagesmsccontent.search;

import android.view.View;

/**
 * A tap on the search box opens the history popup with its input field.
 */
class SearchBoxClickListener implements View.OnClickListener
{
    SearchBoxClickListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.menu.showAtCenter(fragment.rootView);
    }

    final SearchFragment fragment;
}
