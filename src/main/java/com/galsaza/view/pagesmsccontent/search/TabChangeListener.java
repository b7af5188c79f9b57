package com.galsaza.view.pagesmsccontent.search;

import android.widget.RadioGroup;

/**
 * The tab row pinned above the list checks the same tab under the search box, whose listener does
 * the switch.
 */
class TabChangeListener implements RadioGroup.OnCheckedChangeListener
{
    TabChangeListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        if (fragment.headerRadioGroup.getCheckedRadioButtonId() != checkedId)
        {
            fragment.headerRadioGroup.check(checkedId);
        }
    }

    final SearchFragment fragment;
}
