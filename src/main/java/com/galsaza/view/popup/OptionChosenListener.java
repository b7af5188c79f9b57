/*
 * Callback for a chosen song option: its index and the adapter's option list.
 */
package com.galsaza.view.popup;

import com.galsaza.device.PlayerState;

import java.util.List;

public interface OptionChosenListener {
    void onOptionChosen(int index, List<PlayerState> mode);
}
