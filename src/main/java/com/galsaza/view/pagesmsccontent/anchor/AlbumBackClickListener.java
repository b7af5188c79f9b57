/*
 * Click handler for the album list's back button: each click pops the fragment back stack of the
 * owning fragment's activity, which returns to the previous screen.
 */
package com.galsaza.view.pagesmsccontent.anchor;

import android.view.View;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

/**
 * 返回按钮单击监听器，当单击返回按钮时，返回上一级Fragment
 */
class AlbumBackClickListener implements View.OnClickListener
{
    AlbumBackClickListener(AlbumListFragment fragment) {
        //保存外层类的实例
        this.owner = fragment;
    }

    /**
     * 返回按钮监听函数
     * @param view
     */
    public void onClick(View view)
    {
        //返回上一级Fragment
        FragmentUtils.popBackStack(this.owner.getActivity());
    }

    final AlbumListFragment owner;
}
