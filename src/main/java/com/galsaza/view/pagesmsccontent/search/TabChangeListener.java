package com.galsaza.view.pagesmsccontent.search;

import android.widget.RadioButton;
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
        // A group also reports the button it unchecks on its way to the new one; only the button
        // that ends up checked counts.
        RadioButton button = (RadioButton) group.findViewById(checkedId);
        if (button == null || !button.isChecked())
        {
            return;
        }
        if (fragment.headerRadioGroup.getCheckedRadioButtonId() != checkedId)
        {
            fragment.headerRadioGroup.check(checkedId);
        }
    }

    final SearchFragment fragment;
}
