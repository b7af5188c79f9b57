package com.galsaza.view.pagesmsccontent.anchor;

import android.widget.ListView;

import com.pulltorefresh.library.view.OnRefreshListener;
import com.pulltorefresh.library.view.PullToRefreshBase;

/**
 * 设置刷新监听器
 */
class AlbumRefreshListener implements OnRefreshListener<ListView>
{
    /**
     * Holds the fragment whose page counter and loader it drives on each pull from the list end.
     */
    AlbumRefreshListener(AlbumListFragment fragment) {
        this.owner = fragment;
    }

    /**
     * 设置刷新监听器
     *  刷新监听函数
     *
     * @param refreshView the pull-to-refresh view
     */
    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        // Only advances when the last page held albums and no request is pending. After an empty
        // page the same page number is requested again.
        if (this.owner.hasMore && !this.owner.loading) {
            AlbumListFragment fragment = this.owner;
            fragment.page = (1 + fragment.page);
        }
        this.owner.loadData();
    }

    /**
     * The Owner.
     */
    final AlbumListFragment owner;

}
