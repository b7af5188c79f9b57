/*
 * Tracks per-row UI state for an AlbumInfo entry: the row's View, its album item, and selected and
 * editing flags, all starting false or null. Plain setters and getters, with no checks between
 * fields.
 */
package com.galsaza.device;

import android.view.View;

import java.io.Serializable;

public class ListItemState implements Serializable {
	private boolean selected = false;
	private View view = null;
	private AlbumInfo item = null;
	private boolean editing = false;

	public void setView(View view) {
		this.view = view;
	}

	public void setItem(AlbumInfo item) {
		this.item = item;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public boolean isSelected(){
		return selected;
	}
	public AlbumInfo getItem(){
		return  this.item;
	}

	public void setEditing(boolean editing) {
		this.editing = editing;
	}

	public View getView() {
		return view;
	}

	public boolean isEditing() {
		return editing;
	}

}
