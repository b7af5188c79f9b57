package com.galsaza.view.pagesmsccontent.search;

/**
 * A song lists search asked for with no word: the pull that asked is ended.
 */
class EmptySongListKeywordTask implements Runnable
{
    EmptySongListKeywordTask(SearchFragment fragment)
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
