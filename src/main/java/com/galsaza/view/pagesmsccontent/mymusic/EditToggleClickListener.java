/*
 * Switches MyMusicFragment between its normal folder list and its editable list. It swaps the
 * adapter, the back button's icon and the edit button's label, then flips editMode.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

import com.nie.showbox.R;

class EditToggleClickListener implements View.OnClickListener {

    final MyMusicFragment fragment;

    EditToggleClickListener(MyMusicFragment musicFragment) {
        this.fragment = musicFragment;
    }

    @Override
    public void onClick(View v) {
        boolean falseValue = false;

        if (fragment.editMode) {
            fragment.showNormalAdapter();
            // falseValue is false, so this passes 0, which clears the background before the back
            // icon is set two lines below.
            fragment.backButton.setBackgroundResource(falseValue ? 1 : 0);
            fragment.editButton.setText(R.string.my_music_edit);
            fragment.backButton.setBackgroundResource(R.drawable.select_icon_menu_back);
        } else {
            fragment.showEditAdapter();
            fragment.backButton.setBackgroundResource(R.drawable.select_icon_mymusic_edit_add);
            fragment.editButton.setText(R.string.my_music_done);
        }

        // Same as negating editMode: false becomes true, and true becomes falseValue.
        fragment.editMode = !fragment.editMode ? true : falseValue;
    }
}
