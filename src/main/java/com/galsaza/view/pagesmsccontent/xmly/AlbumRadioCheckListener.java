/*
 * Keeps the classify page in step with the pinned tab radio group by switching between genre mode
 * (0) and anchor mode (1). It shows that mode's cached list, or loads it when the cache is empty.
 * It then checks the matching button in the list header's radio group, so both groups show the
 * same mode.
 */
package com.galsaza.view.pagesmsccontent.xmly;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class AlbumRadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    final XmlyClassifyFragment fragment;

    AlbumRadioCheckListener(XmlyClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == fragment.genreRadio.getId()) {
            fragment.currentMode = 0;
            if (fragment.genreItems != null && fragment.genreItems.size() > 0) {
                fragment.updateAdapter(fragment.currentMode, fragment.genreItems);
            } else {
                fragment.loadGenreList();
            }
        } else if (checkedId == fragment.anchorRadio.getId()) {
            fragment.currentMode = 1;
            if (fragment.anchorItems != null && fragment.anchorItems.size() > 0) {
                fragment.updateAdapter(fragment.currentMode, fragment.anchorItems);
            } else {
                // 加载数据
                fragment.loadAnchorList();
            }
        }

        // The child index equals the mode, so child 0 is the genre button and child 1 the anchor
        // button; if checkedId matched neither radio, currentMode keeps its old value and that
        // button is checked again.
        android.widget.RadioButton rb = (RadioButton) fragment.songRadioGroup.getChildAt(fragment.currentMode);
        if (rb != null) {
            rb.setChecked(true);
        }
    }
}
