/*
 * Reacts to the tab bar: it sets tabIndex, shows that tab's cached list or loads when the list is
 * empty, then checks the matching header button.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener 
{
	final GenreAlbumFragment fragment;
	
	TabCheckedListener(final GenreAlbumFragment fragment)
	{
		this.fragment = fragment;
	}
	
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) 
    {     
        if (checkedId == fragment.hotButton.getId()) { 
        	fragment.tabIndex = 0;
        	// A non-empty cache is shown at once. An empty one triggers loadData, and its result
        	// refills all three lists through appendItems.
        	if(fragment.hotItems!=null && fragment.hotItems.size()>0)
        	{
        		fragment.updateAdapter(fragment.tabIndex, fragment.hotItems);
        	}
        	else
        	{
        		fragment.loadData();
        	}
        } else if (checkedId == fragment.albumButton.getId()) {
        	fragment.tabIndex = 1;
        	if(fragment.recentItems!=null && fragment.recentItems.size()>0)
        	{
        		fragment.updateAdapter(fragment.tabIndex, fragment.recentItems);
        	}
        	else
        	{
        		fragment.loadData();
        	}
        } else if (checkedId == fragment.songlistButton.getId()) { 
        	fragment.tabIndex = 2;
        	if(fragment.classicItems!=null && fragment.classicItems.size()>0)
        	{
        		fragment.updateAdapter(fragment.tabIndex, fragment.classicItems);
        	}
        	else
        	{
        		fragment.loadData();
        	}
        } 
        
        // Copies the choice into the header group. If that changes the header's checked button,
        // TabSyncListener fires and checks the tab button that is already checked; this raises no
        // further event, so the exchange ends there.
        RadioButton radio = (RadioButton)fragment.headerRadioGroup.getChildAt(fragment.tabIndex);
        if(radio!=null)
        	radio.setChecked(true);
    }
}
