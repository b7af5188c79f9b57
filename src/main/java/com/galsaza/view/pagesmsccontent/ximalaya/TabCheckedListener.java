package com.galsaza.view.pagesmsccontent.ximalaya;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Switches the shown list to the picked tab. It reuses the cached list when that list has items
 * and requests data otherwise.
 */
final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener 
{
	final GenreAlbumFragment f;
	
	TabCheckedListener(final GenreAlbumFragment f)
	{
		this.f = f;
	}
	
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) 
    {     
        if (checkedId == f.hotButton.getId()) { 
        	f.tabIndex = 0;
        	if(f.hotItems!=null && f.hotItems.size()>0)
        	{
        		f.updateAdapter(f.tabIndex, f.hotItems);
        	}
        	else
        	{
        		f.loadData();
        	}
        } else if (checkedId == f.albumButton.getId()) {
        	f.tabIndex = 1;
        	if(f.recentItems!=null && f.recentItems.size()>0)
        	{
        		f.updateAdapter(f.tabIndex, f.recentItems);
        	}
        	else
        	{
        		f.loadData();
        	}
        } else if (checkedId == f.songlistButton.getId()) { 
        	f.tabIndex = 2;
        	if(f.classicItems!=null && f.classicItems.size()>0)
        	{
        		f.updateAdapter(f.tabIndex, f.classicItems);
        	}
        	else
        	{
        		f.loadData();
        	}
        } 
        
        // Keeps the header group in step with the tab bar. An already-checked button raises no
        // further change.
        RadioButton radio = (RadioButton)f.headerRadioGroup.getChildAt(f.tabIndex);
        if(radio!=null)
        	radio.setChecked(true);
    }
}
