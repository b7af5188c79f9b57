package com.galsaza.view.pagesmsccontent.search;

/**
 * A albums search asked for with no word: the pull that asked is ended.
 */
class EmptyAlbumKeywordTask implements Runnable
{
    EmptyAlbumKeywordTask(SearchFragment fragment)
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
