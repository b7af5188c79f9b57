/*
 * Reacts to the header radio group: it sets tabIndex from checkedId and checks the tab bar button
 * at that index, which lets TabCheckedListener show or load the list.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class TabSyncListener implements RadioGroup.OnCheckedChangeListener 
{
	final GenreAlbumFragment fragment;
	
	TabSyncListener(final GenreAlbumFragment fragment)
	{
		this.fragment = fragment;
	}
	
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) 
    {     
        // checkedId is compared with the ids of the tab bar buttons; any other id leaves tabIndex
        // unchanged.
        if (checkedId == fragment.hotButton.getId()) { 
            fragment.tabIndex = 0;
        } else if (checkedId == fragment.albumButton.getId()) {
        	fragment.tabIndex = 1;
        } else if (checkedId == fragment.songlistButton.getId()) { 
        	fragment.tabIndex = 2;        	
        }
        
        RadioButton radio = (RadioButton)fragment.tabRadioGroup.getChildAt(fragment.tabIndex);
        if(radio!=null)
        	radio.setChecked(true);
    }
}
