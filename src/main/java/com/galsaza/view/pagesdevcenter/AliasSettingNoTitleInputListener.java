/*
 * Takes the confirmed alias text from the no-title page's input dialog. An alias already in the
 * adapter's list leaves the dialog open with an error message. Otherwise the dialog closes and any
 * non-blank text is added.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Dialog;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.popup.ConfirmCallback;

class AliasSettingNoTitleInputListener implements ConfirmCallback
{
    final AliasSettingNoTitleActivity activity;

    AliasSettingNoTitleInputListener(AliasSettingNoTitleActivity aliassettingnotitleactivity)
    {
        activity = aliassettingnotitleactivity;
    }

    @Override
    public void onConfirm(Dialog dialog, String s)
    {
        if(activity.adapter.getAliasList().contains(s))
        {
        	WAApplication.instance.showMessage(activity, true, activity.getString(R.string.dev_alias_exist));
        } else
        {
            dialog.dismiss();
            if(s.trim().length() > 0)
            {
                activity.adapter.getAliasList().add(s);
                // New entries start with false in the adapter's checked map.
                activity.adapter.getCheckedMap().put(s, Boolean.valueOf(false));
                activity.adapter.notifyDataSetChanged();
                // Scrolls to the new last row, whose index is getCount minus one; for example,
                // four rows give index 3.
                activity.listView.setSelection(-1 + activity.adapter.getCount());
            }
        }
    }
}
