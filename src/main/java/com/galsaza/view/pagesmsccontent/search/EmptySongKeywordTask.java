package com.galsaza.view.pagesmsccontent.search;

/**
 * A songs search asked for with no word: the pull that asked is ended.
 */
class EmptySongKeywordTask implements Runnable
{
    EmptySongKeywordTask(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        fragment.listView.onRefreshComplete();
    }

    final SearchFragment fragment;
}
