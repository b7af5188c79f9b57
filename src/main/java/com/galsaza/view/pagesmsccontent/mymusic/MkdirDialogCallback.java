/*
 * Confirms a folder name typed into MyMusicFragment's input dialog. A new, non-empty name is
 * stored, added to the editable list, and the dialog closes; otherwise a message is shown and the
 * dialog stays open.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Dialog;

import com.nie.showbox.R;
import com.galsaza.adapter.EditMusicAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.device.ListItem;
import com.galsaza.view.popup.ConfirmCallback;

class MkdirDialogCallback implements ConfirmCallback {

    final MkdirClickListener parent;

    MkdirDialogCallback(MkdirClickListener clickListener) {
        this.parent = clickListener;
    }

    @Override
    public void onConfirm(Dialog dialog, String name) {
        // An empty name and an existing name both lead to the same message.
        if (name.length() > 0 && !parent.fragment.folderStore.folderExists(name)) {
            parent.fragment.folderStore.addFolder(name);
            // The cast below holds because this dialog opens only in edit mode, after
            // showEditAdapter has put an EditMusicAdapter on the list; the new entry starts with a
            // count of 0.
            parent.fragment.folderItems.add(new ListItem(name, 0));
            ((EditMusicAdapter) parent.fragment.listView.getAdapter())
                    .notifyDataSetChanged();
            dialog.dismiss();
            // After an add the list has at least one entry, so this always hides the playlist
            // label.
            parent.fragment.setPlaylistLabelVisible(parent.fragment.folderItems.size() <= 0);
        } else {
            WAApplication.instance.showMessage(parent.fragment.getActivity(), true, parent.fragment.getString(R.string
                    .my_music_existsdir));
        }
    }
}
