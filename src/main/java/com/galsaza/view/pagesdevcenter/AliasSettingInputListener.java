/*
 * Handles the confirmed text from the alias input dialog. A duplicate keeps the dialog open with
 * an error. Otherwise the dialog closes, and non-blank text is appended to the adapter's list,
 * marked unchecked and scrolled into view.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Dialog;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.popup.ConfirmCallback;

class AliasSettingInputListener
    implements ConfirmCallback
{

    final AliasSettingActivity activity;

    AliasSettingInputListener(AliasSettingActivity aliassettingactivity)
    {
        activity = aliassettingactivity;
    }

    @Override
    public void onConfirm(Dialog dialog, String s)
    {
        // The duplicate check uses the raw string, so text that differs only by surrounding spaces
        // counts as new.
        if(activity.adapter.getAliasList().contains(s))
        {
        	WAApplication.instance.showMessage(activity, true, activity.getString(R.string.dev_alias_exist));
        } else
        {
            dialog.dismiss();
            if(s.trim().length() > 0)
            {
                activity.adapter.getAliasList().add(s);
                activity.adapter.getCheckedMap().put(s, Boolean.valueOf(false));
                activity.adapter.notifyDataSetChanged();
                // Selects the last position: with three entries after the add, getCount is 3 and
                // the list moves to index 2.
                activity.listView.setSelection(-1 + activity.adapter.getCount());
            }
        }
    }
}
