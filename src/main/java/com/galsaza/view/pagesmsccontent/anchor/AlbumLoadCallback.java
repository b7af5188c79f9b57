/*
 * Receives the result of an album request for AlbumListFragment. Both paths clear the owner's
 * loading flag so that another request can be sent. A result is appended through appendAlbums,
 * while an error shows a message and redisplays what has already loaded.
 */
package com.galsaza.view.pagesmsccontent.anchor;

import com.nie.showbox.R;
import com.galsaza.ximalaya2.AnchorDetailAdapter;
import com.galsaza.ximalaya.AlbumListener;
import com.galsaza.app.WAApplication;

import java.util.List;

/**
 * 该类依赖外部类的实例
 */
class AlbumLoadCallback implements AlbumListener
{
    AlbumLoadCallback(AlbumListFragment fragment) {
        this.owner = fragment;
    }

    /**
     * 加载错误时，显示错误信息并停止刷新
     * @param throwable 异常
     */
    public void onError(Throwable throwable)
    {
        //设置可以重新加载数据
        owner.loading = false;
        // Any exception from showing the message is swallowed so that the list clean-up below
        // still runs.
        try
        {
            //显示网络加载错误
            WAApplication.instance.showMessage(owner.getActivity(), true, WAApplication.instance.getResources().getString(R.string.loaderror));
        }
         catch(Exception ignored)
        {
            //忽略该异常
        }


        AnchorDetailAdapter adapter = owner.findAdapter();
        if (adapter != null)
        {
            // setContentShown(true) is called only when no album has loaded yet. Albums already shown
            // stay in the adapter.
            if ((owner.albums == null) || ((owner.albums != null) && (owner.albums.size() <= 0))) {
                owner.setContentShown(true);
            }
            // Rebinds the adapter to the albums loaded so far; the wait message is hidden only
            // inside this branch.
            adapter.setItems(owner.albums);
            adapter.notifyDataSetChanged();
            if (owner.listView.isRefreshing()) {
                owner.listView.onRefreshComplete();
            }
            WAApplication.instance.showMessageOnUiThread(owner.getActivity(), false, null);
        }
    }
    /**
     * 加载数据
     *  完成加载数据时将数据添加到adapter中显示
     *
     * @param albums the loaded albums
     */
    public void onAlbums(List albums)
    {
        owner.loading = false;
        if (owner.listView.isRefreshing()) {
            owner.listView.onRefreshComplete();
        }
        owner.listView.onRefreshComplete();
        // The raw list is passed on unchecked as a list of albums.
        owner.appendAlbums(albums);
        WAApplication.instance.showMessageOnUiThread(owner.getActivity(), false, null);
    }


    /**
     * 该类依赖外部类的实例
     */
    final AlbumListFragment owner;

}
