/*
 * Item click handler for the no-title alias list; it passes the tapped position straight to the
 * adapter's selectItem and does nothing else.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;
import android.widget.AdapterView;

class AliasSettingNoTitleItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final AliasSettingNoTitleActivity activity;

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        activity.adapter.selectItem(i);
    }

    AliasSettingNoTitleItemClickListener(AliasSettingNoTitleActivity aliassettingnoactivity)
    {
        activity = aliassettingnoactivity;
    }
}
