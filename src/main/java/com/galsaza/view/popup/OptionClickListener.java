/*
 * Dispatches taps in the song options list: the cancel footer dismisses the popup, option rows go
 * to the listener, and nothing happens while no adapter is found.
 */
package com.galsaza.view.popup;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.adapter.SongOptionAdapter;

class OptionClickListener implements AdapterView.OnItemClickListener {
    final SongOptionsPopup popup;

    OptionClickListener(SongOptionsPopup _pop) {
        this.popup = _pop;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SongOptionAdapter adapter = this.popup.getOptionAdapter();

        if (adapter != null) {
            if (view == this.popup.cancelButton) {
                this.popup.dismiss();
            } else if (this.popup.optionListener != null && position > 0) {
                // Position 0 is the header, so row 1 is option 0; e.g. tapping position 3 reports
                // index 2 along with the full option list.
                this.popup.optionListener.onOptionChosen(position - 1, adapter.getItems());
            }
        }
    }
}
