/*
 * Receives a play request as an index into the shown list, together with that list.
 */
package com.galsaza.tunein.ui;

import java.util.List;

public interface OnItemPlayListener {

	void onItemPlay(int pos, List<TuneRadioItem> list);
	
}
