package com.galsaza.adapter;

import com.galsaza.device.ContentGroup;

/**
 * Callbacks for actions on one ContentGroup; each receives the group acted on.
 */
public interface ItemActionListener {
	public void onGroupSelected(ContentGroup group);

	public void onGroupPlay(ContentGroup group);

	public void onGroupAdd(ContentGroup group);

	public void onGroupEdit(ContentGroup group);

	public void onGroupDelete(ContentGroup group);

	public void onGroupShare(ContentGroup group);

	public void onGroupMore(ContentGroup group);
}
