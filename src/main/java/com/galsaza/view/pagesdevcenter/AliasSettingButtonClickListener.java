/*
 * Click handler for the alias settings page; only the cancel button reacts, and any other view
 * passed in is ignored.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;

class AliasSettingButtonClickListener
    implements View.OnClickListener
{

    final AliasSettingActivity activity;

    AliasSettingButtonClickListener(AliasSettingActivity aliassettingactivity)
    {
        activity = aliassettingactivity;
    }

    public void onClick(View view)
    {
        if(view == activity.cancelButton)
        {
        	activity.openWpsAndFinish();
        } 
    }
}
