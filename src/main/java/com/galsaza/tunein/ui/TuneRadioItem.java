/*
 * Holds one directory entry as read from an outline tag, plus its child entries.
 */
package com.galsaza.tunein.ui;

import java.util.ArrayList;
import java.util.List;

/** tuneIn 浏览 Item */
public class TuneRadioItem {

	/**
	 * Fields start empty, but parseBrowseXml sets null for attributes the tag lacks, so check for
	 * null before use.
	 */
	public String type = "";
	public String text = "";
	public String url = "";
	public String key = "";
	public String guideId = "";
	public String imageUrl = "";
	public List<TuneRadioItem> children = new ArrayList<TuneRadioItem>();

	@Override
	public String toString() {
		return "TuneRadioItem [type=" + type + ", text=" + text + ", URL=" + url + ", key=" + key + ", guide_id=" + guideId + ", image=" + imageUrl + " , audioList.size=" + children.size() + " ]";
	}

}
