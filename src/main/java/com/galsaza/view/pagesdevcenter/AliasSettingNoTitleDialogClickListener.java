/*
 * Click handler that opens the no-title page's alias dialog, showing it only when it is not
 * already on screen so that repeated clicks do nothing.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;

class AliasSettingNoTitleDialogClickListener
    implements View.OnClickListener
{

    final AliasSettingNoTitleActivity activity;

    AliasSettingNoTitleDialogClickListener(AliasSettingNoTitleActivity aliassettingnotitleactivity)
    {
        activity = aliassettingnotitleactivity;
    }

    public void onClick(View view)
    {
        if(!activity.aliasDialog.isShowing())
            activity.aliasDialog.show();
    	
    }
}
