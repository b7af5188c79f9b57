/*
 * Handles the radio group in the list header: it sets currentMode from the checked id and checks
 * the matching button in the pinned tab group, whose own listener does the loading. Because
 * setChecked notifies only when the state changes, the two listeners that mirror each other stop
 * after one round.
 */
package com.galsaza.view.pagesmsccontent.xmly;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class SongRadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    final XmlyClassifyFragment fragment;

    SongRadioCheckListener(XmlyClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId == fragment.genreRadio.getId()) {
            fragment.currentMode = 0;
        } else if (checkedId == fragment.anchorRadio.getId()) {
            fragment.currentMode = 1;
        }

        android.widget.RadioButton rb =
                (RadioButton) fragment.tabRadioGroup.getChildAt(fragment.currentMode);
        if (rb != null) {
            rb.setChecked(true);
        }
    }
}
