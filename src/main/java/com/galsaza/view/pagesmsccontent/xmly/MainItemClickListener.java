/*
 * Opens the classify page for a tapped top-level category by pushing an XmlyClassifyFragment into
 * the vfrag container.
 */
package com.galsaza.view.pagesmsccontent.xmly;

import android.view.View;
import android.widget.AdapterView;

import com.nie.showbox.R;
import com.galsaza.ximalaya.CatalogItem;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

class MainItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final XmlyMainFragment fragment;

    MainItemClickListener(XmlyMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 选中目标
        CatalogItem catalog = fragment.adapter.getItems().get(position - 1);
        // 进入下一级
        XmlyClassifyFragment subFragment = new XmlyClassifyFragment();
        // The list position counts one row ahead of the adapter's items, hence position - 1 above:
        // position 1 maps to item 0. setSelectedItem must come before addFragment because the
        // classify page reads the item's title and id while it builds.
        subFragment.setSelectedItem(catalog);
        FragmentUtils.addFragment(fragment.getActivity(), R.id.vfrag, subFragment, true);
    }
}
