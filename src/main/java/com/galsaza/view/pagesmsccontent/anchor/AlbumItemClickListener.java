/*
 * Opens the track list for a tapped album. The click supplies a position and the shown albums, and
 * a new track fragment for that album is added in the view container. If the owner's list has no
 * adapter yet, nothing happens.
 */
package com.galsaza.view.pagesmsccontent.anchor;

import com.nie.showbox.R;
import com.galsaza.ximalaya2.AnchorDetailAdapter;
import com.galsaza.ximalaya2.AnchorSelectListener;
import com.galsaza.ximalaya.Album;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.List;

/**
 * 专辑项点击监听器，当点击专辑时显示该专辑的曲目
 */
class AlbumItemClickListener implements AnchorSelectListener
{
    AlbumItemClickListener(AlbumListFragment fragment) {
        this.owner = fragment;
    }

    /**
     * 监听函数
    *  when item clicked
    *
     * 当专辑项被单击时，会响应到该函数
     * @param position the clicked album's position
     * @param items the listed albums
     */
    public void onItemClick(int position, List<Album> items)
    {
        AnchorDetailAdapter adapter = owner.findAdapter();
        // The adapter is only checked here, not used, so a missing list view or adapter makes the
        // click do nothing.
        if (adapter != null)
        {
            //根据索引值获取相应专辑项
            Album album = items.get(position);
            //创建曲目列表的Fragment
            TrackListFragment trackListFragment = new TrackListFragment();
            //设置要显示曲目的专辑
            trackListFragment.setTrack(album);
            //添加Fragment
            FragmentUtils.addFragment(owner.getActivity(), R.id.vfrag, trackListFragment, true);
        }
    }

    final AlbumListFragment owner;
}
