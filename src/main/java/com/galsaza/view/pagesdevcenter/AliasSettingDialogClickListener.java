/*
 * Click handler that shows the activity's alias dialog; the isShowing check keeps a repeated click
 * from calling show on a dialog already on screen.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;

class AliasSettingDialogClickListener
    implements View.OnClickListener
{

    final AliasSettingActivity activity;

    AliasSettingDialogClickListener(AliasSettingActivity aliassettingactivity)
    {
        activity = aliassettingactivity;
    }

    public void onClick(View view)
    {
        if(!activity.aliasDialog.isShowing())
            activity.aliasDialog.show();
    	
    }
}
