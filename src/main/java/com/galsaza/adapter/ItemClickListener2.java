/*
 * Handles a tap on a SearchResultAdapter2 row: it passes the position fixed at bind time and the
 * adapter's current item list to its OnItemClickListener, if one is set.
 */
package com.galsaza.adapter;

import android.view.View;

class ItemClickListener2
  implements View.OnClickListener
{
  final SearchResultAdapter2 adapter;
  final int position;
  
  ItemClickListener2(SearchResultAdapter2 adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.adapter.itemListener != null) {
      this.adapter.itemListener.onItemClick(this.position, this.adapter.getItems());
    }
  }
}
