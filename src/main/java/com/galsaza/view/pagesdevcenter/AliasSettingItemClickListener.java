/*
 * Forwards a tap on a row of the alias list to the adapter's selectItem, passing the row's
 * position.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;
import android.widget.AdapterView;

class AliasSettingItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final AliasSettingActivity activity;

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        activity.adapter.selectItem(i);
    }

    AliasSettingItemClickListener(AliasSettingActivity aliassettingactivity)
    {
        activity = aliassettingactivity;
    }
}
