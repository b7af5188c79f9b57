package com.galsaza.view.pagesmsccontent.ximalaya;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Listens on the header group and matches the checked id against the tab-bar buttons; an unmatched
 * id leaves tabIndex unchanged. Checking the tab-bar child then runs TabCheckedListener, and
 * because an already-checked button fires no change, the two listeners stop.
 */
final class TabSyncListener implements RadioGroup.OnCheckedChangeListener 
{
	final GenreAlbumFragment f;
	
	TabSyncListener(final GenreAlbumFragment f)
	{
		this.f = f;
	}
	
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) 
    {     
        if (checkedId == f.hotButton.getId()) { 
            f.tabIndex = 0;
        } else if (checkedId == f.albumButton.getId()) {
        	f.tabIndex = 1;
        } else if (checkedId == f.songlistButton.getId()) { 
        	f.tabIndex = 2;        	
        }
        
        RadioButton radio = (RadioButton)f.tabRadioGroup.getChildAt(f.tabIndex);
        if(radio!=null)
        	radio.setChecked(true);
    }
}
