/*
 * Listener for the grouped list on tab 3. It takes the item at itemPosition inside the group at
 * groupPosition and opens it through openArtistDetail.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.adapter.ClassifyItemListener;
import com.galsaza.data.list.ClassifyItem;
import com.galsaza.data.list.ItemList;

import java.util.List;

// 二级列表选择事件
class ItemSelectListener implements ClassifyItemListener {

	final TabEntranceFragment owner;

	ItemSelectListener(TabEntranceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onGroupItemClick(int groupPosition, int itemPosition,
			List<ItemList> groupItems) {
		// An out-of-range group or item position throws IndexOutOfBoundsException.
		ItemList list = groupItems.get(groupPosition);
		ClassifyItem aItem = list.items.get(itemPosition);
		this.owner.openArtistDetail(aItem);
	}
}
