package com.galsaza.view.pagesmsccontent.search;

import com.galsaza.adapter.SearchAdapter;

/**
 * Redraws the results when the page comes back into view, so the row playing now is marked.
 */
class FragmentHideTask implements Runnable
{
    FragmentHideTask(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        SearchAdapter adapter = fragment.appendToNowPlaying();
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    final SearchFragment fragment;
}
