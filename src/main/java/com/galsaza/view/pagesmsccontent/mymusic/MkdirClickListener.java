/*
 * Back button of MyMusicFragment, which also serves as the add-folder button. In edit mode it
 * opens the shared input dialog with empty text and a MkdirDialogCallback; otherwise it pops the
 * activity's back stack.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

import com.nie.showbox.R;

class MkdirClickListener implements View.OnClickListener {

    final MyMusicFragment fragment;


    MkdirClickListener(MyMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.editMode) {
            fragment.inputDialog.setTitle(fragment.getString(R.string.my_music_mkdir));
            // The same inputDialog instance is reused from onContentReady, so the text is cleared
            // here to stop a previous entry from carrying over.
            fragment.inputDialog.setInputText("");
            fragment.inputDialog.setHint(fragment.getString(R.string
                    .my_music_mkdir_holder));
            fragment.inputDialog.setInputListener(new MkdirDialogCallback(this));
            fragment.inputDialog.show();
        } else {
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }

}
