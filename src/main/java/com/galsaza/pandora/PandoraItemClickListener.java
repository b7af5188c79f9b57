/*
 * Click handler bound to one row's position. It passes that position and the adapter's item list,
 * read at click time, to the adapter's listener when one is set.
 */
package com.galsaza.pandora;

import android.view.View;

/** 
 * 列表 Item的触发事件
 * 
 *
 */
class PandoraItemClickListener implements View.OnClickListener {
    final PandoraBrowseAdapter adapter;
    final int position;
    
	PandoraItemClickListener(PandoraBrowseAdapter adapter,int position){
	    this.adapter = adapter;
	    this.position= position;
	}
	@Override
	public void onClick(View v) {
		if(adapter.itemClickListener!=null)
			adapter.itemClickListener.onItemClick(position, adapter.getItems());
		
	}

}
